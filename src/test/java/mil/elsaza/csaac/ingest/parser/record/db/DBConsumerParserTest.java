/*
 * Runs the DB consumer parser on a delimited dump whose first row names the columns and checks the
 * records it builds. Control characters are removed from values.
 */
package mil.elsaza.csaac.ingest.parser.record.db;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableListMultimap;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DBConsumerParserTest {

    @Test
    public void namesColumnsByTheFirstRowAndStripsControlCharacters() throws Exception {
        List<Object> records = run("parser.record.db.DBConsumerParser", Collections.emptyMap(), "/record/db.dat");

        assertEquals(2, records.size());
        assertEquals(ImmutableListMultimap.of("ID", "1", "NAME", "Alice", "NOTE", "has tag"),
                ((Record) records.get(0)).getData());
        // An empty NOTE is kept as an empty string rather than dropped, so every named column
        // appears in every record.
        assertEquals(ImmutableListMultimap.of("ID", "2", "NAME", "Bob", "NOTE", ""), ((Record) records.get(1)).getData());
    }
}
