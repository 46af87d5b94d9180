/*
 * Runs EEMSGParser on a message log and checks the two assembled events field by field, one for a
 * delivered message and one for a rejected one. The values helper is shared with the other eemsg
 * tests by static import.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kronos.core.Event;
import kronos.core.Field;

import org.junit.Test;

public class EEMSGParserTest {

    /**
     * Collects the values of every field under the key in the event's order; a key with no fields
     * gives an empty list, so results compare directly with singletonList or a longer list.
     */
    static List<Object> values(Event event, String key) {
        return event.getFields(key).stream().map(Field::getValue).collect(Collectors.toList());
    }

    @Test
    public void parsesOneEventPerMessageAndSkipsLinesWithoutMid() throws Exception {
        List<Object> events = run("parser.event.eemsg.EEMSGParser", Collections.emptyMap(), "/eemsg/messages.log");

        assertEquals(2, events.size());
        Event good = (Event) events.get(0);
        assertEquals("feed", good.getType());
        // 1496656801000 ms is 2017-06-05 10:00:01 UTC: 1483228800 s for the start of 2017, plus
        // 155 days of 86400 s, plus 36001 s.
        assertEquals(1496656801000L, good.getTimestamp());
        assertEquals("U", good.getFields("MID").iterator().next().getVisibility());
        assertEquals(Collections.singletonList("101"), values(good, "MID"));
        assertEquals(Collections.singletonList("alice@example.com"), values(good, "SRC"));
        assertEquals(Collections.singletonList("bob@example.org"), values(good, "DST"));
        assertEquals(Collections.singletonList("Quarterly report"), values(good, "SUBJECT"));
        assertEquals(Collections.singletonList("2048"), values(good, "SIZE"));
        assertEquals(Collections.singletonList("PASS"), values(good, "SPF_STATUS"));
        assertEquals(Collections.singletonList("PASS"), values(good, "DKIM_STATUS"));
        assertEquals(Collections.singletonList("-0.6"), values(good, "SBRS_SCORE"));
        // Both attachments stay as separate fields under one key, in log order.
        assertEquals(Lists.newArrayList("report.pdf", "data.xlsx"), values(good, "ATTACHMENT"));
        assertEquals(Collections.singletonList("true"), values(good, "GOOD_MESSAGE_DELIVERED"));

        Event bad = (Event) events.get(1);
        // 29 s after the first event, 10:00:30 UTC.
        assertEquals(1496656830000L, bad.getTimestamp());
        assertEquals(Collections.singletonList("102"), values(bad, "MID"));
        assertEquals(Collections.singletonList("BLOCK"), values(bad, "SENDERBASE_TYPE"));
        assertEquals(Collections.singletonList("FAIL"), values(bad, "SPF_STATUS"));
        assertEquals(Collections.singletonList("FAIL"), values(bad, "DKIM_STATUS"));
        assertEquals(Collections.singletonList(".exe"), values(bad, "ATTACHMENT"));
        assertEquals(Collections.singletonList("true"), values(bad, "REJECT"));
        // The rejected message has no delivered field at all rather than one holding "false".
        assertTrue(bad.getFields("GOOD_MESSAGE_DELIVERED").isEmpty());
    }
}
