/*
 * Runs the DHCP log parser with no configuration and checks the records it builds from a sample
 * log. The parse helper casts each output to Record so the tests can read its multimap of field
 * values; one test checks the names given to the fields of a full line, the other that a line with
 * too few fields is dropped.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dhcp;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class DHCPParserTest {

    private static List<Record> parse(String resource) throws Exception {
        return run("parser.event.log.dhcp.DHCPParser", Collections.emptyMap(), resource).stream()
                .map(Record.class::cast).collect(Collectors.toList());
    }

    @Test
    public void readsOneRecordPerLineAfterTheHeader() throws Exception {
        List<Record> records = parse("/log/dhcp.log");

        assertEquals(2, records.size());
        Multimap<String, Object> data = records.get(0).getData();
        // Comparing with an ImmutableSet only passes when the multimap returns a Set for the key,
        // since set equality requires the other side to be a Set.
        assertEquals(ImmutableSet.of("10"), data.get("id"));
        assertEquals(ImmutableSet.of("06/05/17"), data.get("date"));
        assertEquals(ImmutableSet.of("10:15:02"), data.get("time"));
        assertEquals(ImmutableSet.of("Assign"), data.get("description"));
        assertEquals(ImmutableSet.of("10.1.2.3"), data.get("ipAddress"));
        assertEquals(ImmutableSet.of("host1.example.mil"), data.get("hostName"));
        assertEquals(ImmutableSet.of("001A2B3C4D5E"), data.get("macAddress"));
        assertEquals(ImmutableSet.of("123456789"), data.get("transactionId"));
        assertEquals(ImmutableSet.of("Renew"), records.get(1).getData().get("description"));
    }

    @Test
    public void skipsALineWithTooFewFields() throws Exception {
        List<Record> records = parse("/log/dhcp-short.log");

        // Only the line with id 11 survives; the short line is skipped rather than failing the
        // whole file.
        assertEquals(1, records.size());
        assertEquals(ImmutableSet.of("11"), records.get(0).getData().get("id"));
    }
}
