package bdp.ingest.extra.test.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the host framework's bdp.ingest.extra.test.internal.DocumentUtilities: copies and updates elastic
 * document data at '.' separated paths of nested maps.
 */
public class DocumentUtilities {

    private DocumentUtilities() {
    }

    /**
     * A deep copy of the data's maps and lists.
     */
    public static Map<String, ?> copyData(Map<String, ?> data) {
        return (Map<String, ?>) copy(data);
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<Object, Object> copy = new HashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> copy.put(k, copy(v)));
            return copy;
        } else if (value instanceof Collection) {
            List<Object> copy = new ArrayList<>();
            ((Collection<?>) value).forEach(v -> copy.add(copy(v)));
            return copy;
        }
        return value;
    }

    public static List<String> toPath(String field) {
        return Arrays.asList(field.split("\\."));
    }

    /**
     * Replaces the value at the path (each element of a list at the path) with what the function gives for it.
     */
    public static Map<String, ?> updateValue(Map<String, ?> data, List<String> path, Function<Object, Object> fn) {
        Map<String, Object> parent = parent(data, path);
        String key = path.get(path.size() - 1);
        if (parent != null && parent.containsKey(key)) {
            Object value = parent.get(key);
            if (value instanceof Collection) {
                List<Object> updated = new ArrayList<>();
                ((Collection<?>) value).forEach(v -> updated.add(fn.apply(v)));
                parent.put(key, updated);
            } else {
                parent.put(key, fn.apply(value));
            }
        }
        return data;
    }

    /**
     * Adds the values to those at the path, creating the maps on the way.
     */
    public static Map<String, ?> addValues(Map<String, ?> data, List<String> path, List<String> values) {
        Map<String, Object> parent = (Map<String, Object>) data;
        for (String key : path.subList(0, path.size() - 1)) {
            parent = (Map<String, Object>) parent.computeIfAbsent(key, k -> new HashMap<>());
        }
        List<Object> all = new ArrayList<>();
        Object existing = parent.get(path.get(path.size() - 1));
        if (existing instanceof Collection) {
            all.addAll((Collection<?>) existing);
        } else if (existing != null) {
            all.add(existing);
        }
        all.addAll(values);
        parent.put(path.get(path.size() - 1), all.size() == 1 ? all.get(0) : all);
        return data;
    }

    private static Map<String, Object> parent(Map<String, ?> data, List<String> path) {
        Object parent = data;
        for (String key : path.subList(0, path.size() - 1)) {
            parent = parent instanceof Map ? ((Map<?, ?>) parent).get(key) : null;
        }
        return parent instanceof Map ? (Map<String, Object>) parent : null;
    }
}
