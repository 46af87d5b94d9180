package mil.elsaza.csaac.ingest.transform.event;

import bdp.ingest.api.transform.FilterFunction;
import bdp.ingest.transforms.common.TransformUtilities;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import kronos.core.Event;
import kronos.core.Field;

/**
 * Filters events that match (any of) a set of predicate functions (regexes).
 */
public class FilterMatching implements FilterFunction<Event> {
    private Map<String, Pattern> fieldToPattern = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public FilterFunction<Event> setConfig(Map config) {
        for (Map.Entry<String, String> fieldToRegex : TransformUtilities.convertMapSS(config).entrySet()) {
            fieldToPattern.put(fieldToRegex.getKey(), Pattern.compile(fieldToRegex.getValue()));
        }

        return this;
    }

    @Override
    public boolean apply(Event event) {
        for (Map.Entry<String, Pattern> entry : fieldToPattern.entrySet()) {
            for (Field field : event.getFields(entry.getKey())) {
                if (entry.getValue().matcher(TransformUtilities.valueAsString(field.getValue())).matches()) {
                    // false as this filter does *not* match the given predicate
                    return false;
                }
            }
        }

        // true since the input field did not match any of the patterns, i.e., this
        // does match the given predicate
        return true;
    }
}
