package mil.elsaza.csaac.ingest.transform.event;

import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.transforms.common.TransformUtilities;

import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import kronos.core.Event;
import kronos.core.Field;

public class RetainMatchingLabel implements MapFunction<Event> {
    /**Property key for list of field names that should be kept*/
    public static final String MATCHES_TAG = "matches";
    /**Compiled RegEx Patterns for field names that must be included for an event*/
    private Set<Pattern> patterns;

    @Override
    public MapFunction<Event> setConfig(Map config) {
        this.patterns = Sets.newHashSet(Iterables.transform(
                TransformUtilities.extractSingleOrCollection(config, MATCHES_TAG, this.getClass()),
                regex -> Pattern.compile((String) regex)
        ));
        return this;
    }

    @Override
    public Event apply(Event event) {
        return new Event(
                event.identifier(),
                Iterables.filter(event.getFields(), field -> {
                    // If a field matches one of the patterns, return true.
                    for (Pattern pattern : this.patterns) {
                        if (pattern.matcher(field.getKey()).find()) {
                            return true;
                        }
                    }
                    // Does not match any pattern.
                    return false;
                })
        );

    }
}
