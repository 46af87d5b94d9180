/*
 * Reverses the order of delimited segments in configured fields, such as turning a domain name
 * around. setConfig must run first: it requires a single-character splitChar and a fields map from
 * source field to target field. apply reads every value of each source field. Values that are
 * String or URI are split on the character, reversed, rejoined and added under the target key.
 * Other value types are skipped.
 */
package mil.elsaza.csaac.ingest.transform.event;

import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.transforms.common.TransformUtilities;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.net.URI;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import kronos.core.Event;
import kronos.core.EventBuilder;
import kronos.core.Field;

public class ReverseField implements MapFunction<Event> {

    public static String FIELDS_TAG = "fields";
    public static String SPLIT_CHAR_TAG = "splitChar";
    private Map<String, String> mapping;
    public char splitChar = '.';

    @SuppressWarnings("unchecked")
    @Override
    public MapFunction<Event> setConfig(Map map) {

        // Both settings are mandatory, so a missing key fails at configuration time rather than
        // during apply.
        if(!map.containsKey(SPLIT_CHAR_TAG)) {
            throw new RuntimeException("'" + SPLIT_CHAR_TAG + "' not configured for " + this.getClass().getName());
        }

        String splitStr = map.get(SPLIT_CHAR_TAG).toString();
        if (splitStr.length() != 1) {
            throw new RuntimeException("'" + SPLIT_CHAR_TAG + "' must be a single character. '" + splitStr + "' is not.");
        }
        splitChar = splitStr.charAt(0);

        if( !map.containsKey(FIELDS_TAG) ) {
            throw new RuntimeException("'" + FIELDS_TAG + "' not configured for " + this.getClass().getName());
        }
        mapping = TransformUtilities.convertMapSS( (Map) map.get(FIELDS_TAG) );

        return this;
    }

    @Override
    @Nullable
    public Event apply(@Nullable Event input) {
        EventBuilder builder = EventBuilder.create(input);

        for( String key : mapping.keySet()) {
            Collection<Field> fields = input.getFields(key);
            fields.forEach(field -> {
                if (field.getValue() instanceof String || field.getValue() instanceof URI) {
                    reverseField(builder, field);
                }
            });
        }

        return builder.build();
    }

    private void reverseField(EventBuilder builder, Field field) {

        // Splitter keeps empty pieces, so "a..b" reverses to "b..a" and a trailing "a.b." becomes
        // ".b.a".
        List<String> stringList = Splitter
                .on(splitChar)
                .splitToList(field.getValue().toString());

        String[] stringArray = Iterables.toArray(stringList, String.class);

        Collections.reverse(Arrays.asList(stringArray));

        String reverse = Joiner
                .on(splitChar)
                .join(stringArray);

        builder.withField(this.mapping.get(field.getKey()), reverse, field.getVisibility());
    }
}
