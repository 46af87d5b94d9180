package mil.elsaza.csaac.ingest.parser.record.json;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class JsonMessageParserTest {

    @Test
    public void readsJsonZeekAndCbProtectionMessages() throws Exception {
        List<Object> maps = run("parser.record.json.JsonMessageParser",
                ImmutableMap.of("message-field", "message", "zeek-type-field", "log_type"), "/record/messages.json");

        assertEquals(4, maps.size());
        assertEquals(ImmutableMap.of("user", "alice", "n", 1), ((Map) maps.get(0)).get("message"));
        Map zeek = (Map) ((Map) maps.get(1)).get("message");
        assertEquals(8, zeek.size());
        assertEquals("Cabc", zeek.get("uid"));
        assertEquals("10.0.0.2", zeek.get("id.resp_h"));
        assertEquals("dns", zeek.get("service"));
        assertEquals(ImmutableMap.of("text", "File blocked", "type", "Policy Enforcement", "hostname", "WS01"),
                ((Map) maps.get(2)).get("message"));
        // a Zeek type without known columns leaves nothing to read, so the message is dropped
        assertFalse(((Map) maps.get(3)).containsKey("message"));
    }
}
