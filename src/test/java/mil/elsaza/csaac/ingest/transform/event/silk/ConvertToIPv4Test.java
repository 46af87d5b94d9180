package mil.elsaza.csaac.ingest.transform.event.silk;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kronos.core.Event;
import kronos.core.Field;

import org.calrissian.mango.net.IPv4;
import org.calrissian.mango.net.IPv6;
import org.junit.Test;

public class ConvertToIPv4Test {

    private static List<Object> values(Event event, String key) {
        return event.getFields(key).stream().map(Field::getValue).collect(Collectors.toList());
    }

    /** No parser here yields IP values, so the items are built. */
    @Test
    public void convertsIpv4MappedAddressesAndShortensTheirKeys() {
        ConvertToIPv4 transform = new ConvertToIPv4();
        transform.setConfig(Collections.emptyMap());
        Event mapped = transform.apply(new Event("silk", "1", 5L, Arrays.asList(
                new Field("sIP_V6", IPv6.fromString("::ffff:a00:1"), "U"),
                new Field("dIP_V6", IPv6.fromString("2001:db8::1"), "U"),
                new Field("proto", "6", "U"))));

        assertEquals(Arrays.asList(IPv4.fromString("10.0.0.1")), values(mapped, "sIP"));
        assertEquals(Arrays.asList(IPv6.fromString("2001:db8::1")), values(mapped, "dIP"));
        assertEquals(Arrays.asList("6"), values(mapped, "proto"));
        assertEquals(Arrays.asList("1", 5L), Arrays.asList(mapped.getId(), mapped.getTimestamp()));
    }
}
