/*
 * Runs DodnicParser over tar.gz fixtures through Jobs.run and checks the joined network records.
 * The first test keys the output maps by entityHandle, compares one whole record and checks block
 * sizes and a missing join. The second checks that an address row with a comma inside a field
 * keeps its later columns aligned.
 */
package mil.elsaza.csaac.ingest.parser.elastic.dodnic;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class DodnicParserTest {

    @Test
    public void joinsEachNetworkWithItsEntityNamesAndOrganisation() throws Exception {
        // network, entity, name and org_link tables; NET-C has no entity, name or org
        Map<Object, Map<?, ?>> networks = run("parser.elastic.dodnic.DodnicParser", Collections.emptyMap(),
                "/dodnic/dodnic.tar.gz").stream().map(m -> (Map<?, ?>) m)
                .collect(Collectors.toMap(m -> m.get("entityHandle"), m -> m));

        assertEquals(3, networks.size());
        assertEquals(ImmutableMap.builder().put("entityHandle", "NET-A").put("network", "10.1.0.0")
                .put("broadcast", "10.1.255.255").put("cidr", "16").put("netType", "DIRECT").put("sequenceNo", "1")
                .put("v6", "N").put("blockSize", "65536").put("entityHtype", "NET").put("entityRegDate", "2019-03-01")
                .put("entityName", "Alpha Network").put("orgName", "Agency X").put("orgRegDate", "2001-01-01")
                .put("agency", "ORG-X").build(), networks.get("NET-A"));
        // an IPv4 and an IPv6 /32 each get their own block size
        assertEquals("1", networks.get("NET-C").get("blockSize"));
        // An IPv4 /32 holds 2^0 = 1 address and an IPv6 /32 holds 2^(128-32) = 2^96 =
        // 79228162514264337593543950336, a value beyond the range of a long, kept here as a
        // decimal string.
        assertEquals("79228162514264337593543950336", networks.get("NET-B").get("blockSize"));
        // Map.get returns null for a missing key, so this passes whether agency is absent or null.
        assertEquals(null, networks.get("NET-C").get("agency"));
    }

    @Test
    public void keepsTheCityOfAnAddressWhoseLinesHoldCommas() throws Exception {
        // ORG-X's address row has one value more than the header: its second line holds a comma
        Map<?, ?> network = (Map<?, ?>) run("parser.elastic.dodnic.DodnicParser", Collections.emptyMap(),
                "/dodnic/address.tar.gz").get(0);

        // Splitting the row on every comma would shift each later column by one; city, state and
        // zip matching their headers show the extra value was kept in addrLine2.
        assertEquals("Bldg 5", network.get("addrLine1"));
        assertEquals("1 Main St, Suite 200", network.get("addrLine2"));
        assertEquals("Springfield", network.get("city"));
        assertEquals("VA", network.get("state"));
        assertEquals("22150", network.get("zip"));
    }
}
