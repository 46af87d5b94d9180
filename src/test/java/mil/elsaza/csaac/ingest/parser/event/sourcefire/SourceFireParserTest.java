package mil.elsaza.csaac.ingest.parser.event.sourcefire;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SourceFireParserTest {

    private static List<Map<String, Object>> parse(boolean skipHeaders) {
        SourceFireParser parser = new SourceFireParser();
        parser.setConfig(ImmutableMap.of("mappings", ImmutableMap.of(0, "timestamp", 1, "signature", 2, "srcIp"),
                "skip-headers", skipHeaders));
        return Lists.newArrayList(parser.parse(SourceFireParserTest.class.getResourceAsStream("/sourcefire/alerts.csv"),
                new FileInfo("alerts.csv", 0, 0)));
    }

    @Test
    public void mapsTheConfiguredColumnsAndJoinsTheRestIntoThePayload() {
        List<Map<String, Object>> alerts = parse(true);

        assertEquals(2, alerts.size());
        assertEquals(ImmutableMap.of("timestamp", "2024-01-15 10:11:12", "signature", "1:2001", "srcIp", "10.0.0.1",
                "//payload", "10.0.0.2,GET /index.html,HTTP/1.1"), alerts.get(0));
        assertEquals("10.0.0.4,scan, port 22", alerts.get(1).get("//payload"));
    }

    @Test
    public void keepsTheHeaderLineAsARecordUnlessSkipped() {
        List<Map<String, Object>> alerts = parse(false);

        assertEquals(3, alerts.size());
        assertEquals("time", alerts.get(0).get("timestamp"));
    }

    @Test(expected = RuntimeException.class)
    public void failsWithoutMappings() {
        new SourceFireParser().setConfig(Collections.singletonMap("skip-headers", true));
    }
}
