/*
 * Removes fields whose value type isn't allowed for their dotted path. Each removed field is
 * recorded as "path=[value]" in a parseFailure list on the document. setConfig turns the
 * configuration into a map from path to allowed type aliases. apply calls modify, which rebuilds
 * maps and lists recursively and checks each configured path against the alias that
 * ReadableEncoders reports for its value. Paths with no rule are copied through unchanged.
 */
package mil.elsaza.csaac.ingest.transform.elastic;

import bdp.ingest.api.model.ElasticDocument;
import bdp.ingest.api.transform.MapFunction;
import bdp.services.types.encoders.readable.ReadableEncoders;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenameInvalidValueTypes implements MapFunction<ElasticDocument> {

    private static final Logger LOGGER = LoggerFactory.getLogger(RenameInvalidValueTypes.class);
    private static final String PARSE_FAILURE_FIELD = "parseFailure";

    /**
     * Keyed by dotted path, such as "src.port". Each setConfig call adds entries or replaces
     * existing ones rather than clearing the map.
     */
    private Map<String, List<Object>> config = new HashMap<>();

    @Override
    public MapFunction<ElasticDocument> setConfig(Map config) {
        Map<String, Object> attributes = convertMapSO(config);
        for (Map.Entry<String, Object> nextField : attributes.entrySet()) {
            List<Object> types = new ArrayList<>();
            // A single configured type becomes a one-element list, so the contains check in modify
            // works either way.
            if (nextField.getValue() instanceof Collection) {
                types.addAll((Collection) nextField.getValue());
            } else {
                types.add(nextField.getValue());
            }
            this.config.put(nextField.getKey(), types);
        }
        return this;
    }

    @Override
    public ElasticDocument apply(ElasticDocument document) {
        List<String> failures = new ArrayList<>();
        Map newData = (Map) modify(document.getData(), "", failures);
        // parseFailure is only added when at least one field was dropped. It goes at the top level
        // and replaces any existing parseFailure value.
        if (failures.size() != 0) {
            newData.put(PARSE_FAILURE_FIELD, failures);
        }
        return new ElasticDocument(document.getIndex(), document.getType(),
                document.getId().orElse(null), document.getVisibility(), newData);
    }

    private Object modify(Object obj, final String path, List<String> failures) {

        // List elements keep the list's own path, so maps inside a list under "a" have their keys
        // checked as "a.x".
        if (obj instanceof Iterable) {
            final List dest = new ArrayList<>();
            ((Iterable) obj).forEach(item -> {
                dest.add(modify(item, path, failures));
            });
            return dest;
        } else if (obj instanceof Map) {
            final Map dest = new HashMap<>();
            ((Map) obj).forEach((k, v) -> {
                // A top-level key gets no leading dot: "src" at the root, then "src.port" one
                // level down.
                String newPath = (path.isEmpty() ? path : path + ".") + k;
                if (config.containsKey(newPath)) {
                    String type = ReadableEncoders.READABLE_TYPE_REGISTRY.getAlias(v);
                    // On a mismatch the key is left out of dest and its nested content is never
                    // visited. For example, with the rule {"port": ["integer"]}, a value "80"
                    // whose alias isn't "integer" is dropped and "port=[80]" is recorded.
                    if (config.get(newPath).contains(type)) {
                        dest.put(k, modify(v, newPath, failures));
                    } else {
                        LOGGER.info("Type mismatch in: [" + k + "] Expected: " + config.get(newPath) + " Actual: [" + type + "]");
                        failures.add(String.format("%s=[%s]", newPath, v)) ;
                    }
                } else {
                    dest.put(k, modify(v, newPath, failures));
                }
            });
            return dest;
        } else {
            return obj;
        }
    }

    /**
     * Keys are converted with toString, so two keys with the same string form collapse into one
     * entry, and the one iterated last wins.
     */
    private static Map<String, Object> convertMapSO(Map<?, ?> map) {
        Map<String, Object> newMap = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            newMap.put(entry.getKey().toString(), entry.getValue());
        }
        return newMap;
    }
}
