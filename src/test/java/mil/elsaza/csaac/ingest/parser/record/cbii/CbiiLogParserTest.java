package mil.elsaza.csaac.ingest.parser.record.cbii;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class CbiiLogParserTest {

    @Test
    public void readsKeyValuePairsSkippingEmptyValues() {
        CbiiLogParser parser = new CbiiLogParser();
        parser.setConfig(Collections.emptyMap());

        List<Map<String, Object>> maps = Lists.newArrayList(parser.parse(
                getClass().getResourceAsStream("/record/cbii.log"), new FileInfo("cbii.log", 0, 0)));

        assertEquals(2, maps.size());
        assertEquals(ImmutableMap.of("user", "John Smith", "action", "login", "msg", "a\\=b"), maps.get(0));
        assertEquals(ImmutableMap.of("user", "jane", "action", "logout", "src", "10.0.0.1"), maps.get(1));
    }
}
