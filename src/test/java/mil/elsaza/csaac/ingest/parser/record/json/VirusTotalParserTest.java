/*
 * Checks that VirusTotalParser, grouped on /data, turns each report into a map of md5, positives
 * and the scans that were detected, with nothing else kept.
 */
package mil.elsaza.csaac.ingest.parser.record.json;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class VirusTotalParserTest {

    @Test
    public void keepsDetectedScansAndDropsAdditionalInfo() throws Exception {
        List<Object> reports = run("parser.record.json.VirusTotalParser", Collections.singletonMap("group-by", "/data"),
                "/record/virustotal.json");

        assertEquals(2, reports.size());
        // The whole map is compared, so any extra key, or an extra scan, fails; the first report
        // keeps one detected scan with its name, result and version.
        assertEquals(ImmutableMap.of("md5", "aaa", "positives", 1, "scans", Collections.singletonList(ImmutableMap.of(
                "name", "AVG", "detected", true, "result", "Trojan.X", "version", "1.0"))), reports.get(0));
        assertEquals(2, ((List) ((Map) reports.get(1)).get("scans")).size());
    }
}
