package mil.elsaza.csaac.ingest.parser.record.opt;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OptParserTest {

    @Test
    public void assemblesTheSendAndReadTestsOfTheJmsTextLines() {
        OptParser parser = new OptParser() {
            @Override
            protected String getFeedName() {
                return "opt";
            }
        };
        parser.setConfig(Collections.emptyMap());

        List<Map<String, Object>> maps = Lists.newArrayList(parser.parse(
                getClass().getResourceAsStream("/record/opt.txt"), new FileInfo("opt.txt", 0, 0)));

        // the JMS_MESSAGE_ID line isn't JMS text and is skipped
        assertEquals(2, maps.size());
        Map<String, Object> send = maps.get(0);
        assertEquals("opt-send", send.get("TYPE"));
        assertEquals("ABCD", send.get("HOME_POD"));
        assertEquals("alice@mail.mil", send.get("SENDER_EMAIL_ADDRESS"));
        assertEquals(ImmutableMap.of("DELIVERY_TICKS", "5", "RECIPIENT", "bob@mail.mil", "STATUS", "Delivered",
                "ROUTING_PATH", ImmutableMap.of("SERVER", Arrays.asList(ImmutableMap.of("ORDER", "1", "NAME", "edge1"),
                        ImmutableMap.of("ORDER", "2", "NAME", "hub2")))), send.get("DELIVERY_DETAIL"));
        assertEquals(2, ((List) send.get("SUMMARY_METRIC")).size());

        Map<String, Object> read = maps.get(1);
        assertEquals("opt-read", read.get("TYPE"));
        assertEquals("POD2", read.get("HOME_POD"));
        assertEquals(ImmutableMap.of("SERVER", ImmutableMap.of("ORDER", "1", "NAME", "hub9")), read.get("ROUTING_PATH"));
        assertEquals(ImmutableMap.of("DEVICE_CATEGORY", "Disk", "SENSOR_EVENT_COUNT", "1"), read.get("SUMMARY_METRIC"));
    }
}
