/*
 * Checks that the recursive delimiter parser splits each line by a tree of mappings. The top level
 * splits on a pipe and names the tokens by index; a token whose name also keys a nested mapping is
 * split again by that mapping's own delimiter and replaced by its parts.
 */
package mil.elsaza.csaac.ingest.parser.record;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.util.List;

import org.junit.Test;

public class RecursiveDelimiterParserTest {

    @Test
    public void splitsTokensRecursivelyByTheMappingsTree() throws Exception {
        List<Object> records = run("parser.record.RecursiveDelimiterParser", ImmutableMap.of("mappings",
                ImmutableMap.of("delimiter-regex", "\\|", "0", "time", "1", "who", "2", "msg",
                        "who", ImmutableMap.of("delimiter-regex", ",", "0", "user", "1", "action"))),
                "/record/delimited.txt");

        assertEquals(2, records.size());
        // The intermediate name who does not appear, and ListMultimap equality compares each key's
        // values in order.
        assertEquals(ImmutableListMultimap.of("time", "2020-01-01T00:00:00", "user", "alice", "action", "login",
                "msg", "hello world"), ((Record) records.get(0)).getData());
        assertEquals(ImmutableListMultimap.of("time", "2020-01-02T00:00:00", "user", "bob", "action", "logout",
                "msg", "bye"), ((Record) records.get(1)).getData());
    }
}
