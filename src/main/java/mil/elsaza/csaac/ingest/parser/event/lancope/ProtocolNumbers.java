/*
 * Maps a short fixed table of protocol numbers to names, and falls back to the decimal number for
 * any other value.
 */
package mil.elsaza.csaac.ingest.parser.event.lancope;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * IANA assigned internet protocol numbers.
 */
public class ProtocolNumbers {

    /**
     * The keys are boxed Short, so a lookup must pass a short; an int key would box to Integer and
     * never match.
     */
    private static final Map<Short, String> PROTOCOL_NAMES = ImmutableMap.<Short, String>builder()
            .put((short) 0, "HOPOPT")
            .put((short) 1, "ICMP")
            .put((short) 2, "IGMP")
            .put((short) 4, "IPv4")
            .put((short) 6, "TCP")
            .put((short) 17, "UDP")
            .put((short) 41, "IPv6")
            .put((short) 47, "GRE")
            .put((short) 50, "ESP")
            .put((short) 51, "AH")
            .put((short) 58, "IPv6-ICMP")
            .put((short) 89, "OSPFIGP")
            .put((short) 132, "SCTP")
            .build();

    /**
     * Returns the protocol's name, or its number if it is not known
     */
    public static String getProtocolNameFromId(short id) {
        // An id that is not in the table, such as 99, returns "99", and -1 returns "-1"; the
        // fallback string is built on every call.
        return PROTOCOL_NAMES.getOrDefault(id, Short.toString(id));
    }
}
