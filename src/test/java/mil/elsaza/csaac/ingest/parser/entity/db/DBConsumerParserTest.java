package mil.elsaza.csaac.ingest.parser.entity.db;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;

import com.google.common.collect.Lists;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DBConsumerParserTest {

    private static String value(Entity entity, String key) {
        Attribute attribute = entity.getAttributes(key).iterator().next();
        assertEquals("U", attribute.getVisibility());
        return (String) attribute.getValue();
    }

    @Test
    public void makesOneEntityOfTheFeedTypePerRow() {
        DBConsumerParser parser = new DBConsumerParser() {
            @Override
            protected String getFeedName() {
                return "dbfeed";
            }

            @Override
            protected String getDefaultVisibility() {
                return "U";
            }
        };
        parser.setConfig(Collections.emptyMap());

        List<Entity> entities = Lists.newArrayList(parser.parse(
                getClass().getResourceAsStream("/record/db.dat"), new FileInfo("db.dat", 0, 0)));

        assertEquals(2, entities.size());
        assertEquals("dbfeed", entities.get(0).getType());
        assertEquals("1", value(entities.get(0), "ID"));
        assertEquals("Alice", value(entities.get(0), "NAME"));
        assertEquals("has tag", value(entities.get(0), "NOTE"));
        assertEquals("Bob", value(entities.get(1), "NAME"));
        assertEquals("", value(entities.get(1), "NOTE"));
    }
}
