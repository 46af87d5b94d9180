package bdp.ingest.parsers.util;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host framework's bdp.ingest.parsers.util.ParsingUtilities.
 */
public class ParsingUtilities {

    private ParsingUtilities() {
    }

    /**
     * A map of the multimap's keys to their value, or to the list of their values where a key has several.
     */
    public static Map<String, Object> normalizedMap(Multimap<String, Object> data) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Collection<Object>> entry : data.asMap().entrySet()) {
            Collection<Object> values = entry.getValue();
            map.put(entry.getKey(), values.size() == 1 ? values.iterator().next() : new ArrayList<>(values));
        }
        return map;
    }
}
