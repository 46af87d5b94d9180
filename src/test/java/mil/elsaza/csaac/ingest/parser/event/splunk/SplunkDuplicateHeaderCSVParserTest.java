package mil.elsaza.csaac.ingest.parser.event.splunk;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SplunkDuplicateHeaderCSVParserTest {

    @Test
    public void renamesRepeatedHeadersSoEveryColumnIsKept() {
        SplunkDuplicateHeaderCSVParser parser = new SplunkDuplicateHeaderCSVParser();
        parser.setConfig(Collections.emptyMap());

        List<Record> records = Lists.newArrayList(parser.parse(
                getClass().getResourceAsStream("/splunk/duplicates.csv"), new FileInfo("duplicates.csv", 0, 0)));

        // header: _time,host,src,host,src,host
        assertEquals(2, records.size());
        assertEquals(ImmutableSetMultimap.builder().put("_time", "2024-01-15T10:11:12").put("host", "web1")
                .put("src", "10.0.0.1").put("host_REMOVE_1", "web1.corp").put("src_REMOVE_1", "10.0.0.9")
                .put("host_REMOVE_1_REMOVE_2", "WEB1").build(), records.get(0).getData());
        assertEquals(Collections.singleton("DB1"), records.get(1).getData().get("host_REMOVE_1_REMOVE_2"));
    }
}
