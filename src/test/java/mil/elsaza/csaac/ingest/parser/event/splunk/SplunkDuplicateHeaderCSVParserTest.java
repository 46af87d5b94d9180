/*
 * Runs the Splunk CSV parser on files whose header repeats column names and checks that every
 * column survives in the record. A repeated name gets a _REMOVE_ suffix with a running number, so
 * no value overwrites another. The second test checks that a quoted header name may contain the
 * delimiter.
 */
package mil.elsaza.csaac.ingest.parser.event.splunk;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SplunkDuplicateHeaderCSVParserTest {

    @Test
    public void renamesRepeatedHeadersSoEveryColumnIsKept() throws Exception {
        List<Object> records = run("parser.event.splunk.SplunkDuplicateHeaderCSVParser",
                Collections.singletonMap("delimiter-char", "|"), "/splunk/duplicates.csv");

        // header: _time|host|src|host|src|host, split on the plain character
        assertEquals(2, records.size());
        assertEquals(ImmutableSetMultimap.builder().put("_time", "2024-01-15T10:11:12").put("host", "web1")
                .put("src", "10.0.0.1").put("host_REMOVE_1", "web1.corp").put("src_REMOVE_1", "10.0.0.9")
                .put("host_REMOVE_1_REMOVE_2", "WEB1").build(), ((Record) records.get(0)).getData());
        // The renamed key is the same for every row, so the second record's third host column
        // lands under it too.
        assertEquals(Collections.singleton("DB1"), ((Record) records.get(1)).getData().get("host_REMOVE_1_REMOVE_2"));
    }

    @Test
    public void readsQuotedHeaderNames() throws Exception {
        List<Object> records = run("parser.event.splunk.SplunkDuplicateHeaderCSVParser",
                Collections.singletonMap("delimiter-char", "|"), "/splunk/quoted.csv");

        assertEquals(ImmutableSetMultimap.builder().put("_time", "2024-01-15T10:11:12").put("host", "web1")
                .put("src|port", "10.0.0.1:443").put("host_REMOVE_1", "web1.corp").build(),
                ((Record) records.get(0)).getData());
    }
}
