/*
 * Tests JsonParser. group-by names the JSON path whose elements each give one Record. mappings
 * sends paths under that element to output keys. The optional strip_regex cuts a prefix off the
 * line first. A mapping outside the grouping path is refused while the configuration is set.
 */
package mil.elsaza.csaac.ingest.parser.record.json;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.util.List;

import org.junit.Test;

public class JsonParserTest {

    @Test
    public void mapsTheValuesOfTheGroupingElementAfterStripping() throws Exception {
        // The regex's one group captures from the first "{" to the end of the line, so any text
        // before the JSON object is left out of that group.
        List<Object> records = run("parser.record.json.JsonParser", ImmutableMap.of("group-by", "/event",
                "strip_regex", "^[^{]*(\\{.*)$", "mappings",
                ImmutableMap.of("/event/user", "user", "/event/action", "action", "/event/size", "size")),
                "/record/json.txt");

        // a blank line between the records does not end the file
        assertEquals(2, records.size());
        // Values come out as strings, here size "12", and a mapped path the element lacks adds no
        // key, so the second record has no size.
        assertEquals(ImmutableListMultimap.of("user", "alice", "action", "login", "size", "12"),
                ((Record) records.get(0)).getData());
        assertEquals(ImmutableListMultimap.of("user", "bob", "action", "logout"), ((Record) records.get(1)).getData());
    }

    @Test
    public void mapsEveryGroupingElementOfALine() throws Exception {
        List<Object> records = run("parser.record.json.JsonParser", ImmutableMap.of("group-by", "/event",
                "mappings", ImmutableMap.of("/event/user", "user")), "/record/json-groups.txt");

        // Each element found under /event becomes its own record, and only user is mapped, so
        // every record holds that single key.
        assertEquals(4, records.size());
        assertEquals(ImmutableListMultimap.of("user", "bob"), ((Record) records.get(1)).getData());
        assertEquals(ImmutableListMultimap.of("user", "dave"), ((Record) records.get(3)).getData());
    }

    /**
     * setConfig itself throws IllegalStateException for /host, because it doesn't lie under
     * /event, before any input is read.
     */
    @Test(expected = IllegalStateException.class)
    public void refusesAMappingOutsideTheGroupingElement() {
        new JsonParser().setConfig(ImmutableMap.of("group-by", "/event", "mappings",
                ImmutableMap.of("/host", "host")));
    }
}
