/*
 * Hands Jobs.run a parser class name, the silk.csv test resource and the ConvertToIPv4 transform
 * class name, each with an empty config. It then checks the address and protocol values of the two
 * events that come out.
 */
package mil.elsaza.csaac.ingest.transform.event.silk;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kronos.core.Event;

import org.junit.Test;

public class ConvertToIPv4Test {

    /**
     * Casts the item to an Event and gives the string form of each value under the key. A key with
     * no fields gives an empty list, and a repeated key gives one entry per field.
     */
    private static List<String> values(Object event, String key) {
        return ((Event) event).getFields(key).stream().map(f -> f.getValue().toString()).collect(Collectors.toList());
    }

    @Test
    public void convertsIpv4MappedAddressesAndShortensTheirKeys() throws Exception {
        List<Object> events = run("parser.event.splunk.SplunkDuplicateHeaderCSVParser", Collections.emptyMap(),
                "/transform/silk.csv", "transform.event.silk.ConvertToIPv4", Collections.emptyMap());

        // The assertions below pick events by position, so both the count and the order matter.
        assertEquals(2, events.size());
        assertEquals(Arrays.asList("192.168.1.1"), values(events.get(0), "sIP"));
        // Comparing whole single-element lists also proves that no extra value sits under the key.
        assertEquals(Arrays.asList("2001:db8::1"), values(events.get(0), "dIP"));
        assertEquals(Arrays.asList("6"), values(events.get(0), "proto"));
        // an address that is not hex is kept as it is
        assertEquals(Arrays.asList("::ffff:zz:1"), values(events.get(1), "sIP"));
        assertEquals(Arrays.asList("10.0.0.1"), values(events.get(1), "dIP"));
    }
}
