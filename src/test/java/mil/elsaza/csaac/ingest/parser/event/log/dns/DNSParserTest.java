/*
 * Runs the DNS log parser with no configuration and checks the records it makes, one per packet.
 * Each record's multimap carries the packet's header values and, when present, its question and
 * answer details. The second test checks that a packet without details does not swallow the packet
 * that follows it.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dns;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class DNSParserTest {

    private static List<Record> parse(String resource) throws Exception {
        return run("parser.event.log.dns.DNSParser", Collections.emptyMap(), resource).stream()
                .map(Record.class::cast).collect(Collectors.toList());
    }

    @Test
    public void readsEachPacketWithItsDetails() throws Exception {
        List<Record> records = parse("/log/dns.log");

        assertEquals(2, records.size());
        Multimap<String, Object> response = records.get(0).getData();
        assertEquals(ImmutableSet.of("6/5/2017"), response.get("date"));
        assertEquals(ImmutableSet.of("10:15:02 AM"), response.get("time"));
        // Thread and packet id stay as the hex text of the log, not converted to numbers.
        assertEquals(ImmutableSet.of("0E58"), response.get("thread"));
        assertEquals(ImmutableSet.of("000000D1C1A2B3C0"), response.get("packetId"));
        assertEquals(ImmutableSet.of("UDP"), response.get("protocol"));
        assertEquals(ImmutableSet.of("Snd"), response.get("direction"));
        assertEquals(ImmutableSet.of("10.1.2.3"), response.get("remoteIp"));
        assertEquals(ImmutableSet.of("2b3c"), response.get("transactionId"));
        assertEquals(ImmutableSet.of("response"), response.get("queryResponse"));
        assertEquals(ImmutableSet.of("Q"), response.get("opcode"));
        assertEquals(ImmutableSet.of("8081"), response.get("flags"));
        assertEquals(ImmutableSet.of("NOERROR"), response.get("responseCode"));
        assertEquals(ImmutableSet.of("A"), response.get("questionType"));
        assertEquals(ImmutableSet.of("www.example.mil"), response.get("questionName"));
        assertEquals(ImmutableSet.of("53000"), response.get("remotePort"));
        // name and data are keys apart from questionName; here name repeats the asked name while
        // data holds the address 10.1.2.4.
        assertEquals(ImmutableSet.of("www.example.mil"), response.get("name"));
        assertEquals(ImmutableSet.of("10.1.2.4"), response.get("data"));

        Multimap<String, Object> query = records.get(1).getData();
        assertEquals(ImmutableSet.of("query"), query.get("queryResponse"));
        assertEquals(ImmutableSet.of("4.2.1.10.in-addr.arpa"), query.get("questionName"));
    }

    @Test
    public void keepsTheNextPacketAfterAPacketWithoutDetails() throws Exception {
        List<Record> records = parse("/log/dns-nodetails.log");

        assertEquals(2, records.size());
        // Multimap.get never returns null, so a packet with no details shows up as an empty
        // collection for remotePort.
        assertTrue(records.get(0).getData().get("remotePort").isEmpty());
        // The second record still has its own header values, so the parser resumes at the next
        // packet instead of reading it as the missing details.
        assertEquals(ImmutableSet.of("Snd"), records.get(1).getData().get("direction"));
    }
}
