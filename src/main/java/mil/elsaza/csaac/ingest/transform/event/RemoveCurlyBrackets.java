package mil.elsaza.csaac.ingest.transform.event;

import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.transforms.common.TransformUtilities;

import com.google.common.collect.Collections2;

import java.util.Collection;
import java.util.Map;

import kronos.core.Event;
import kronos.core.Field;

public class RemoveCurlyBrackets implements MapFunction<Event> {
    /**Property key for field names to remove curly brackets from their values*/
    public static String FIELDS_TAG = "fields";
    /**List of field names to remove curly brackets from their values*/
    private Collection<String> fields;

    @Override
    public MapFunction<Event> setConfig(Map config) {
        this.fields = TransformUtilities.extractSingleOrCollection(config, FIELDS_TAG, this.getClass());
        return this;
    }

    @Override
    public Event apply(Event event) {
        return new Event(
                event.getType(),
                event.getId(),
                event.getTimestamp(),
                Collections2.transform(event.getFields(), field -> {
                    if (this.fields.contains(field.getKey())) {
                        field = removeBrackets(field);
                    }
                    return field;
                })
        );
    }

    /**
     * Copy the value with the bracket removed
     * @param field - existing field
     * @return the new field
     */
    private Field removeBrackets(Field field) {
        return new Field(field.getKey(), field.getValue().toString().replace("}", "").replace("{", ""), field.getVisibility());
    }
}
