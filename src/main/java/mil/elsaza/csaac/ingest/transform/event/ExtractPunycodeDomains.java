/*
 * Decodes punycode domain names into Unicode. The whole config is a map from source field to
 * target field.
 */
package mil.elsaza.csaac.ingest.transform.event;

import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.transforms.common.TransformUtilities;

import java.net.IDN;
import java.util.Map;

import kronos.core.Event;
import kronos.core.EventBuilder;
import kronos.core.Field;

/**
 * Extracts the unicode domain for punycode encoded IDNs and adds it
 * to the field mapped to the source field.
 */
public class ExtractPunycodeDomains implements MapFunction<Event> {
    private Map<String, String> mapping;

    @SuppressWarnings("unchecked")
    @Override
    public MapFunction<Event> setConfig(Map config) {

        mapping = TransformUtilities.convertMapSS(config);

        return this;
    }

    @Override
    public Event apply(Event event) {
        EventBuilder builder = EventBuilder.create(event);

        // Every value of each mapped source field is checked.
        for (String key : mapping.keySet()) {
            for (Field field : event.getFields(key)) {
                    extract(builder, field);
            }
        }

        return builder.build();
    }

    private void extract(EventBuilder builder, Field field) {
        String fieldValue = field.getValue().toString();

        // The prefix check is case-sensitive, so "XN--" values are skipped. Matches are added
        // under the target key next to the source field.
        if (fieldValue.startsWith("xn--")) {
            builder.withField(mapping.get(field.getKey()), IDN.toUnicode(fieldValue), field.getVisibility());
        }
    }
}
