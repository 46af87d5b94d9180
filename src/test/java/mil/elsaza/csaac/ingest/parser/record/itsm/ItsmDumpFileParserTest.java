/*
 * Runs the ITSM dump parser and checks that only mapped columns reach each record, under their new
 * names. assertRecords holds the shared config and expectations, so a plain dump and the same dump
 * inside a zip must give identical records. Without mappings the rows are still read but carry no
 * data.
 */
package mil.elsaza.csaac.ingest.parser.record.itsm;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSetMultimap;

import java.util.List;

import org.junit.Test;

public class ItsmDumpFileParserTest {

    private static void assertRecords(String resource) throws Exception {
        // max-char-value is set in every case; mappings go from the dump's column headers to the
        // output keys.
        List<Object> records = run("parser.record.itsm.ItsmDumpFileParser", ImmutableMap.of("max-char-value", 4096,
                "mappings", ImmutableMap.of("Incident ID", "incident_id", "Summary", "summary", "Status", "status")),
                resource);

        assertEquals(2, records.size());
        assertEquals(ImmutableSetMultimap.of("incident_id", "INC001", "summary", "Printer down", "status", "Open"),
                ((Record) records.get(0)).getData());
        // The comma in Mail slow, again stays inside the summary value instead of splitting the
        // column.
        assertEquals(ImmutableSetMultimap.of("incident_id", "INC002", "summary", "Mail slow, again", "status", "Closed"),
                ((Record) records.get(1)).getData());
    }

    @Test
    public void keepsTheMappedColumnsOfAPlainDump() throws Exception {
        assertRecords("/record/itsm.dat");
    }

    @Test
    public void readsTheDumpInsideAZip() throws Exception {
        assertRecords("/record/itsm.zip");
    }

    @Test
    public void keepsNoColumnsWithoutMappings() throws Exception {
        List<Object> records = run("parser.record.itsm.ItsmDumpFileParser", ImmutableMap.of("max-char-value", 4096),
                "/record/itsm.dat");

        // Both rows are still emitted even though no column is kept.
        assertEquals(2, records.size());
        assertTrue(((Record) records.get(0)).getData().isEmpty());
    }
}
