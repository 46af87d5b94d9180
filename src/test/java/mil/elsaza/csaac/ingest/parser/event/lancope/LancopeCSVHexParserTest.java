/*
 * Runs the CSV hex parser over small CSV resources and checks the events it yields. The parse
 * helper fixes one configuration for every test: four columns per line, column 0 named sensor,
 * column 1 named by address family, and column 3 read as hexadecimal. The values helper flattens
 * the fields of one key so each assertion can compare them as a list. The tests cover template and
 * data records, a data set holding several records, and the error raised for a line that cannot be
 * decoded.
 */
package mil.elsaza.csaac.ingest.parser.event.lancope;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kronos.core.Event;
import kronos.core.Field;

import org.junit.Test;

public class LancopeCSVHexParserTest {

    private static List<Object> parse(String resource) throws Exception {
        // Column 1 maps to a nested map, so an IPv4 address lands in exporterIPv4 and an IPv6 one
        // in exporterIPv6, as the second event shows; only column 3 is decoded from hex.
        return run("parser.event.lancope.LancopeCSVHexParser", ImmutableMap.of(
                "total-column-count", 4,
                "index-mapping", ImmutableMap.of("0", "sensor", "1", ImmutableMap.of("ipv4", "exporterIPv4", "ipv6", "exporterIPv6")),
                "hex-columns", Collections.singletonList(3)), resource);
    }

    private static List<Object> values(Object event, String key) {
        // Collects every value stored under the key, in the order getFields returns them; a key
        // with no fields yields an empty list.
        return ((Event) event).getFields(key).stream().map(Field::getValue).collect(Collectors.toList());
    }

    @Test
    public void decodesEachDataRecordOfTheShippedTemplateIntoAnEvent() throws Exception {
        List<Object> events = parse("/lancope/flows.csv");

        // line 1: a template set alone; line 2: a template set (skipped) and one data record; line 3: two data records
        assertEquals(3, events.size());
        Event tcp = (Event) events.get(0);
        assertEquals("feed", tcp.getType());
        // The event timestamp is 3000 ms after flowStartMilliseconds below (1705313475000 against
        // 1705313472000), so it is not copied from that field.
        assertEquals(1705313475000L, tcp.getTimestamp());
        assertEquals("U", tcp.getFields("sensor").iterator().next().getVisibility());
        assertEquals(Collections.singletonList("sensor-a"), values(tcp, "sensor"));
        assertEquals(Collections.singletonList("10.0.0.1"), values(tcp, "exporterIPv4"));
        assertEquals(Collections.singletonList("256"), values(tcp, "NF_HEADER_TEMPLATE_ID"));
        assertEquals(Collections.singletonList("flow"), values(tcp, "NF_HEADER_TEMPLATE_NAME"));
        // an unsigned 64-bit counter with its top bit set (2^63 + 5)
        assertEquals(Collections.singletonList("9223372036854775813"), values(tcp, "octetDeltaCount"));
        assertEquals(Collections.singletonList("TCP"), values(tcp, "protocolIdentifier"));
        // The flag names are compared as a set so their order does not matter.
        assertEquals(ImmutableSet.of("SYN", "ACK"), ImmutableSet.copyOf(values(tcp, "tcpControlBits")));
        assertEquals(Collections.singletonList("443"), values(tcp, "sourceTransportPort"));
        assertEquals(Collections.singletonList("10.1.1.1"), values(tcp, "sourceIPv4Address"));
        assertEquals(Collections.singletonList("2"), values(tcp, "ingressInterface"));
        // An address decoded from the hex record is printed in full uncompressed form, whereas
        // exporterIPv6 in the next event keeps the compressed text it had in its CSV column.
        assertEquals(Collections.singletonList("2001:db8:0:0:0:0:0:1"), values(tcp, "sourceIPv6Address"));
        assertEquals(Collections.singletonList("00:1a:2b:3c:4d:5e"), values(tcp, "sourceMacAddress"));
        assertEquals(Collections.singletonList("03000050"), values(tcp, "applicationId"));
        assertEquals(Collections.singletonList("1705313472000"), values(tcp, "flowStartMilliseconds"));

        Object udp = events.get(1);
        assertEquals(Collections.singletonList("2001:db8::9"), values(udp, "exporterIPv6"));
        assertEquals(Collections.singletonList("UDP"), values(udp, "protocolIdentifier"));
        assertEquals(Collections.singletonList("184"), values(udp, "ipClassOfService"));
        // a protocol number without a name is kept as the number
        assertEquals(Collections.singletonList("253"), values(events.get(2), "protocolIdentifier"));
    }

    @Test
    public void decodesEveryRecordOfADataSetThatCarriesSeveral() throws Exception {
        // one data set holding two records of the shipped template, then two octets of padding
        List<Object> events = parse("/lancope/records.csv");

        assertEquals(2, events.size());
        assertEquals(Collections.singletonList("UDP"), values(events.get(0), "protocolIdentifier"));
        assertEquals(Collections.singletonList("253"), values(events.get(1), "protocolIdentifier"));
        assertEquals(Collections.singletonList("1705313490000"), values(events.get(1), "flowEndMilliseconds"));
    }

    @Test
    public void namesTheLineNumberAndContentsOfALineThatFails() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> parse("/lancope/bad.csv"));
        // The message must carry the line's number and its four raw columns so the failing input
        // can be found; here column 3 holds zz, which is not hexadecimal.
        assertTrue(e.getMessage(), e.getMessage().contains("line1(s,10.0.0.1,x,zz)"));
    }
}
