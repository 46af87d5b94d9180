/*
 * Runs OptParser over text resources of JMS lines. Each line it reads becomes a nested map whose
 * repeated elements are lists. The tests check a send record and a read record, the "UNKNOWN"
 * default for a missing home pod, and that a doctype declaring entities makes the run throw
 * IllegalStateException.
 */
package mil.elsaza.csaac.ingest.parser.record.opt;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OptParserTest {

    @Test
    public void assemblesTheSendAndReadTestsOfTheJmsTextLines() throws Exception {
        List<Object> maps = run("parser.record.opt.OptParser", Collections.emptyMap(), "/record/opt.txt");

        // the JMS_MESSAGE_ID line isn't JMS text and is skipped
        assertEquals(2, maps.size());
        Map<?, ?> send = (Map<?, ?>) maps.get(0);
        assertEquals("feed-send", send.get("TYPE"));
        assertEquals("ABCD", send.get("HOME_POD"));
        assertEquals("alice@mail.mil", send.get("SENDER_EMAIL_ADDRESS"));
        // Repeated elements become a list of maps in document order, as the two SERVER entries
        // under ROUTING_PATH do, and leaf values stay strings such as "5".
        assertEquals(ImmutableMap.of("DELIVERY_TICKS", "5", "RECIPIENT", "bob@mail.mil", "STATUS", "Delivered",
                "ROUTING_PATH", ImmutableMap.of("SERVER", Arrays.asList(ImmutableMap.of("ORDER", "1", "NAME", "edge1"),
                        ImmutableMap.of("ORDER", "2", "NAME", "hub2")))), send.get("DELIVERY_DETAIL"));
        // SUMMARY_METRIC occurs twice in this record and so comes back as a list of two.
        assertEquals(2, ((List) send.get("SUMMARY_METRIC")).size());

        Map<?, ?> read = (Map<?, ?>) maps.get(1);
        assertEquals("feed-read", read.get("TYPE"));
        assertEquals("POD2", read.get("HOME_POD"));
        // With a single SERVER the value is one map rather than a one-item list, so code that
        // reads these maps must handle both shapes.
        assertEquals(ImmutableMap.of("SERVER", ImmutableMap.of("ORDER", "1", "NAME", "hub9")), read.get("ROUTING_PATH"));
        // A single SUMMARY_METRIC is likewise a plain map of strings.
        assertEquals(ImmutableMap.of("DEVICE_CATEGORY", "Disk", "SENSOR_EVENT_COUNT", "1"), read.get("SUMMARY_METRIC"));
    }

    @Test
    public void namesTheHomePodUnknownWhenItIsMissing() throws Exception {
        List<Object> maps = run("parser.record.opt.OptParser", Collections.emptyMap(), "/record/opt-nopod.txt");

        assertEquals(1, maps.size());
        // When the home pod is missing, the parser sets the literal "UNKNOWN" instead of leaving
        // the key out.
        assertEquals("UNKNOWN", ((Map<?, ?>) maps.get(0)).get("HOME_POD"));
    }

    @Test
    public void refusesTheEntitiesOfADoctype() {
        // Entities declared in a doctype make the whole run fail with IllegalStateException
        // instead of being expanded.
        assertThrows(IllegalStateException.class,
                () -> run("parser.record.opt.OptParser", Collections.emptyMap(), "/record/opt-entity.txt"));
    }
}
