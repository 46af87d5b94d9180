package mil.elsaza.csaac.ingest.parser.record.itsm;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Lists;

import java.util.List;

import org.junit.Test;

public class ItsmDumpFileParserTest {

    private static List<Record> parse(String name) {
        ItsmDumpFileParser parser = new ItsmDumpFileParser();
        parser.setConfig(ImmutableMap.of("max-char-value", 4096, "mappings",
                ImmutableMap.of("Incident ID", "incident_id", "Summary", "summary", "Status", "status")));
        return Lists.newArrayList(parser.parse(
                ItsmDumpFileParserTest.class.getResourceAsStream("/record/" + name), new FileInfo(name, 0, 0)));
    }

    private static void assertRecords(List<Record> records) {
        assertEquals(2, records.size());
        assertEquals(ImmutableSetMultimap.of("incident_id", "INC001", "summary", "Printer down", "status", "Open"),
                records.get(0).getData());
        assertEquals(ImmutableSetMultimap.of("incident_id", "INC002", "summary", "Mail slow, again", "status", "Closed"),
                records.get(1).getData());
    }

    @Test
    public void keepsTheMappedColumnsOfAPlainDump() {
        assertRecords(parse("itsm.dat"));
    }

    @Test
    public void readsTheDumpInsideAZip() {
        assertRecords(parse("itsm.zip"));
    }
}
