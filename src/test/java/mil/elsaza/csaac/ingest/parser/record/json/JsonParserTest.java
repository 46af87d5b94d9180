package mil.elsaza.csaac.ingest.parser.record.json;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.util.List;

import org.junit.Test;

public class JsonParserTest {

    @Test
    public void mapsTheValuesOfTheGroupingElementAfterStripping() {
        JsonParser parser = new JsonParser();
        parser.setConfig(ImmutableMap.of("group-by", "/event", "strip_regex", "^[^{]*(\\{.*)$", "mappings",
                ImmutableMap.of("/event/user", "user", "/event/action", "action", "/event/size", "size")));

        List<Record> records = Lists.newArrayList(parser.parse(
                getClass().getResourceAsStream("/record/json.txt"), new FileInfo("json.txt", 0, 0)));

        assertEquals(2, records.size());
        assertEquals(ImmutableListMultimap.of("user", "alice", "action", "login", "size", "12"),
                records.get(0).getData());
        assertEquals(ImmutableListMultimap.of("user", "bob", "action", "logout"), records.get(1).getData());
    }

    @Test(expected = IllegalStateException.class)
    public void refusesAMappingOutsideTheGroupingElement() {
        new JsonParser().setConfig(ImmutableMap.of("group-by", "/event", "mappings",
                ImmutableMap.of("/host", "host")));
    }
}
