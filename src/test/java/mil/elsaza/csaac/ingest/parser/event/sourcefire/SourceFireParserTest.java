/*
 * Runs the SourceFire parser on a CSV of alerts and checks the maps it builds. Configured column
 * indexes name the first three columns, and every remaining column is joined back with commas
 * under the //payload key; skip-headers decides whether the first line is dropped.
 */
package mil.elsaza.csaac.ingest.parser.event.sourcefire;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SourceFireParserTest {

    private static List<Object> parse(boolean skipHeaders) throws Exception {
        return run("parser.event.sourcefire.SourceFireParser", ImmutableMap.of("mappings",
                ImmutableMap.of(0, "timestamp", 1, "signature", 2, "srcIp"), "skip-headers", skipHeaders),
                "/sourcefire/alerts.csv");
    }

    @Test
    public void mapsTheConfiguredColumnsAndJoinsTheRestIntoThePayload() throws Exception {
        List<Object> alerts = parse(true);

        assertEquals(2, alerts.size());
        assertEquals(ImmutableMap.of("timestamp", "2024-01-15 10:11:12", "signature", "1:2001", "srcIp", "10.0.0.1",
                "//payload", "10.0.0.2,GET /index.html,HTTP/1.1"), alerts.get(0));
        // The second alert's remaining columns, including the text scan, port 22, are kept in one
        // string with their commas.
        assertEquals("10.0.0.4,scan, port 22", ((Map<?, ?>) alerts.get(1)).get("//payload"));
    }

    @Test
    public void keepsTheHeaderLineAsARecordUnlessSkipped() throws Exception {
        List<Object> alerts = parse(false);

        assertEquals(3, alerts.size());
        // Without skip-headers the header row is read as data, so its first column text time
        // becomes a timestamp value.
        assertEquals("time", ((Map<?, ?>) alerts.get(0)).get("timestamp"));
    }

    @Test(expected = RuntimeException.class)
    public void failsWithoutMappings() {
        // setConfig alone must throw when mappings is absent, before any input is read.
        new SourceFireParser().setConfig(Collections.singletonMap("skip-headers", true));
    }
}
