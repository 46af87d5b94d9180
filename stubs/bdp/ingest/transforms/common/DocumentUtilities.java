package bdp.ingest.transforms.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host framework's bdp.ingest.transforms.common.DocumentUtilities: reads values out of document data.
 */
public class DocumentUtilities {

    private DocumentUtilities() {
    }

    /**
     * The values at a '.' separated path of nested maps, the elements of a collection standing for themselves; empty
     * where the path leads nowhere.
     */
    public static List<Object> getObjects(Map<String, ?> data, String path) {
        List<Object> found = new ArrayList<>();
        collect(data, path.split("\\."), 0, found);
        return found;
    }

    private static void collect(Object value, String[] keys, int depth, List<Object> found) {
        if (value instanceof Collection) {
            ((Collection<?>) value).forEach(v -> collect(v, keys, depth, found));
        } else if (depth == keys.length) {
            found.add(value);
        } else if (value instanceof Map) {
            Object next = ((Map<?, ?>) value).get(keys[depth]);
            if (next != null) {
                collect(next, keys, depth + 1, found);
            }
        }
    }
}
