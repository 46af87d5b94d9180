/*
 * Runs the JsonMessageParser job over a JSON resource and checks the "message" value of each
 * output map, in input order. The configuration names "message" as the field holding the message
 * and "log_type" as the field carrying its type. A nested object becomes a map, a record of
 * several fields becomes a map of them, and text that can't be split into fields stays a plain
 * string.
 */
package mil.elsaza.csaac.ingest.parser.record.json;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonMessageParserTest {

    @Test
    public void readsJsonZeekAndCbProtectionMessages() throws Exception {
        List<Object> maps = run("parser.record.json.JsonMessageParser",
                ImmutableMap.of("message-field", "message", "zeek-type-field", "log_type"), "/record/messages.json");

        // Five input records give five maps, and the indices below rely on their order.
        assertEquals(5, maps.size());
        assertEquals(ImmutableMap.of("user", "alice", "n", 1), ((Map) maps.get(0)).get("message"));
        Map zeek = (Map) ((Map) maps.get(1)).get("message");
        // The whole size is checked first, so a field lost or added while splitting the second
        // message fails here, before the single lookups below.
        assertEquals(8, zeek.size());
        assertEquals("Cabc", zeek.get("uid"));
        assertEquals("10.0.0.2", zeek.get("id.resp_h"));
        assertEquals("dns", zeek.get("service"));
        assertEquals(ImmutableMap.of("text", "File blocked", "type", "Policy Enforcement", "hostname", "WS01"),
                ((Map) maps.get(2)).get("message"));
        // a message that can't be read into fields is kept as it came
        assertEquals("x\ty", ((Map) maps.get(3)).get("message"));
        assertEquals("login failed", ((Map) maps.get(4)).get("message"));
    }
}
