/*
 * Runs RawEEMSGParser on a raw log and checks it yields one event per line, each holding the whole
 * line plus fields taken from it.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static mil.elsaza.csaac.ingest.parser.event.eemsg.EEMSGParserTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import kronos.core.Event;

import org.junit.Test;

public class RawEEMSGParserTest {

    @Test
    public void parsesOneEventPerLine() throws Exception {
        List<Object> events = run("parser.event.eemsg.RawEEMSGParser", Collections.emptyMap(), "/eemsg/raw.log");

        assertEquals(4, events.size());
        // The second line, a To: line: 1496656802000 ms is 10:00:02 UTC as written in the line,
        // the DST value loses its angle brackets, and no MESSAGE_TS field is set.
        Event to = (Event) events.get(1);
        assertEquals("feed", to.getType());
        assertEquals(1496656802000L, to.getTimestamp());
        assertEquals(Collections.singletonList("Mon Jun 05 10:00:02 2017 Info: MID 101 ICID 816007 RID 0 To: <bob@example.org>"),
                values(to, RawEEMSGParser.RAW_EEMSG));
        assertEquals(Collections.singletonList("101"), values(to, RawEEMSGParser.MID));
        assertEquals(Collections.singletonList("bob@example.org"), values(to, "DST"));
        assertTrue(to.getFields(RawEEMSGParser.MESSAGE_TS).isEmpty());

        Event delivery = (Event) events.get(2);
        // MESSAGE_TS holds epoch millis as a string, here 10:00:03 UTC, one second after the To
        // line.
        assertEquals(Collections.singletonList("1496656803000"), values(delivery, RawEEMSGParser.MESSAGE_TS));
        assertEquals(Collections.singletonList("0"), values(delivery, "RID"));
        // The fourth line's attachment value ".exe" is recorded under ATTACHMENT.
        assertEquals(Collections.singletonList(".exe"), values((Event) events.get(3), "ATTACHMENT"));
    }
}
