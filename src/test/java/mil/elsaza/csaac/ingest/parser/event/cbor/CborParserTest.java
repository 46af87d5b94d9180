package mil.elsaza.csaac.ingest.parser.event.cbor;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CborParserTest {

    @Test
    public void skipsThePreambleAndFlattensEachLaterMap() {
        CborParser parser = new CborParser();
        parser.setConfig(Collections.emptyMap());

        List<Map<String, Object>> records = Lists.newArrayList(parser.parse(
                getClass().getResourceAsStream("/cbor/records.cbor"), new FileInfo("records.cbor", 0, 0)));

        assertEquals(2, records.size());
        assertEquals(ImmutableMap.of("/id", 7, "/name", "alpha"), records.get(0));
        assertEquals(ImmutableMap.of("/id", 8, "/pos/lat", 12, "/pos/lon", -40, "/pos/alt/m", 300, "/ok", true),
                records.get(1));
    }
}
