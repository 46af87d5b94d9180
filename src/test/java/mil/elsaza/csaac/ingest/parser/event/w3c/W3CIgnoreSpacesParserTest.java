package mil.elsaza.csaac.ingest.parser.event.w3c;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Lists;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class W3CIgnoreSpacesParserTest {

    private static List<Record> parse(InputStream in) {
        W3CIgnoreSpacesParser parser = new W3CIgnoreSpacesParser();
        parser.setConfig(Collections.emptyMap());
        return Lists.newArrayList(parser.parse(in, new FileInfo("iis.log", 0, 0)));
    }

    @Test
    public void namesValuesByTheFieldsDirectiveAndAddsTheOtherDirectives() {
        List<Record> records = parse(getClass().getResourceAsStream("/w3c/iis.log"));

        assertEquals(2, records.size());
        // "-" values are left out
        assertEquals(ImmutableSetMultimap.builder().put("date", "2024-01-15").put("time", "10:11:12")
                .put("s-ip", "10.0.0.5").put("cs-method", "GET").put("cs-uri-stem", "/index.html").put("s-port", "80")
                .put("c-ip", "10.0.0.9").put("sc-status", "200")
                .put("Software", "Microsoft Internet Information Services 10.0").put("Version", "1.0")
                .put("Date", "2024-01-15 10:11:12").build(), records.get(0).getData());
        // repeated spaces between values are skipped
        assertEquals(Collections.singleton("10:11:13"), records.get(1).getData().get("time"));
        assertEquals(Collections.singleton("alice"), records.get(1).getData().get("cs-username"));
        assertEquals(Collections.singleton("10.0.0.10"), records.get(1).getData().get("c-ip"));
    }

    @Test(expected = IllegalStateException.class)
    public void failsOnALineBeforeAnyFieldsDirective() {
        parse(new ByteArrayInputStream("#Version: 1.0\n2024-01-15 10:11:12\n".getBytes()));
    }
}
