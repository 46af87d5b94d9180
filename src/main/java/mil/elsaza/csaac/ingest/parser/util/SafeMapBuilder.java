package mil.elsaza.csaac.ingest.parser.util;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a map, skipping missing values. A key put more than once maps to the list of its values.
 */
public class SafeMapBuilder {

    private final ListMultimap<String, Object> data = LinkedListMultimap.create();

    public void putSafe(String key, Object value) {
        if (value != null) {
            data.put(key, value);
        }
    }

    public Map<String, Object> build() {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : data.keySet()) {
            List<Object> values = data.get(key);
            map.put(key, values.size() == 1 ? values.get(0) : new ArrayList<>(values));
        }
        return map;
    }
}
