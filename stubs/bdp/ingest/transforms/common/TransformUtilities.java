package bdp.ingest.transforms.common;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for the host framework's bdp.ingest.transforms.common.TransformUtilities: reads transform configs and values.
 */
public class TransformUtilities {

    private TransformUtilities() {
    }

    /**
     * The map's entries as strings, in the map's order; empty for a missing map.
     */
    public static Map<String, String> convertMapSS(Map map) {
        Map<String, String> converted = new LinkedHashMap<>();
        if (map != null) {
            for (Object o : map.entrySet()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
                converted.put(entry.getKey().toString(), valueAsString(entry.getValue()));
            }
        }
        return converted;
    }

    public static String valueAsString(Object value) {
        return value == null ? null : value.toString();
    }

    /**
     * The strings configured under the key, whether it holds one value or a collection of them.
     */
    public static Collection<String> extractSingleOrCollection(Map config, String key, Class<?> caller) {
        Object value = config.get(key);
        if (value == null) {
            throw new RuntimeException("'" + key + "' not configured for " + caller.getName());
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).stream().map(Object::toString).collect(Collectors.toList());
        }
        return Collections.singletonList(value.toString());
    }
}
