/*
 * Maps each field of an event into a new event with the same identifier. A key that passes the
 * inherited custom-key check is also copied under the value of its companion label field. Each
 * original field is kept unless the inherited drop check rejects it.
 */
package mil.elsaza.csaac.ingest.transform.event;

import kronos.core.Event;
import kronos.core.EventBuilder;
import kronos.core.Field;

import mil.elsaza.csaac.ingest.transform.common.BaseCEFMapping;

public class CEFMapping extends BaseCEFMapping<Event> {
    @Override
    public Event apply(Event event) {
        EventBuilder builder = EventBuilder.create(event.identifier());
        event.getFields().forEach(f -> enrich(f, event, builder));
        return builder.build();
    }

    private void enrich(Field field, Event event, EventBuilder builder) {
        String cefKey = field.getKey();

        if (isCustomKey(cefKey)) {
            String cefLabelKey = cefKey + "Label";
            // For a key K, the label lives in a field named K plus "Label"; only its first value
            // is used. A field K without a label field is not renamed.
            if (event.getFields(cefLabelKey).iterator().hasNext()) {
                Field labelField = event.getFields(cefLabelKey).iterator().next();
                builder.withField(labelField.getValue().toString(), field.getValue(), field.getVisibility());
            }
        }

        // Add the field unless we've dropped it
        if (!dropField(cefKey))
            builder.withFields(field);
    }
}
