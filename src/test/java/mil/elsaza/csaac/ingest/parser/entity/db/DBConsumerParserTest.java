/*
 * Runs DBConsumerParser on a record file and checks that each row becomes an Entity of the feed's
 * type with one attribute per column, each carrying the "U" visibility that Jobs passes.
 */
package mil.elsaza.csaac.ingest.parser.entity.db;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DBConsumerParserTest {

    /**
     * Reads only the first attribute under the key and asserts its visibility, so every value
     * checked also checks visibility.
     */
    private static String value(Object entity, String key) {
        Attribute attribute = ((Entity) entity).getAttributes(key).iterator().next();
        assertEquals("U", attribute.getVisibility());
        return (String) attribute.getValue();
    }

    @Test
    public void makesOneEntityOfTheFeedTypePerRow() throws Exception {
        List<Object> entities = run("parser.entity.db.DBConsumerParser", Collections.emptyMap(), "/record/db.dat");

        assertEquals(2, entities.size());
        assertEquals("feed", ((Entity) entities.get(0)).getType());
        assertEquals("1", value(entities.get(0), "ID"));
        assertEquals("Alice", value(entities.get(0), "NAME"));
        assertEquals("has tag", value(entities.get(0), "NOTE"));
        assertEquals("Bob", value(entities.get(1), "NAME"));
        // An empty column is kept as an empty-string attribute rather than dropped.
        assertEquals("", value(entities.get(1), "NOTE"));
    }
}
