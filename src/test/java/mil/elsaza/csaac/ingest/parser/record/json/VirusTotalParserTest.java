package mil.elsaza.csaac.ingest.parser.record.json;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class VirusTotalParserTest {

    @Test
    public void keepsDetectedScansAndDropsAdditionalInfo() {
        VirusTotalParser parser = new VirusTotalParser();
        parser.setConfig(Collections.singletonMap("group-by", "/data"));

        List<Map<String, Object>> reports = Lists.newArrayList(parser.parse(
                getClass().getResourceAsStream("/record/virustotal.json"), new FileInfo("virustotal.json", 0, 0)));

        assertEquals(2, reports.size());
        assertEquals(ImmutableMap.of("md5", "aaa", "positives", 1, "scans", Collections.singletonList(ImmutableMap.of(
                "name", "AVG", "detected", true, "result", "Trojan.X", "version", "1.0"))), reports.get(0));
        assertEquals(2, ((List) reports.get(1).get("scans")).size());
    }
}
