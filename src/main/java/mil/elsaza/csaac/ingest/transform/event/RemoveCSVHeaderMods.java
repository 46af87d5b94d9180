/*
 * Builds a copy of the event with the same type, id and timestamp, rewriting only the field keys.
 * Values and visibilities are kept. The tag defaults to "_REMOVE_" and can be replaced through the
 * "duplicateTag" setting.
 */
package mil.elsaza.csaac.ingest.transform.event;

import bdp.ingest.api.transform.MapFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kronos.core.Event;
import kronos.core.Field;

/**
 * Strips the duplicate column tag, and everything after it, from field keys
 * that came from duplicate column names in the CSV file.
 */
public class RemoveCSVHeaderMods implements MapFunction<Event> {
    private String duplicateTag = "_REMOVE_";

    @Override
    public MapFunction<Event> setConfig(Map map) {
        if (map.containsKey("duplicateTag")) {
            this.duplicateTag = map.get("duplicateTag").toString();
        }

        return this;
    }

    @Override
    public Event apply(Event event) {
        return new Event(event.getType(), event.getId(), event.getTimestamp(), removeMods(event.getFields()));
    }

    private List<Field> removeMods(Collection<Field> fields) {

        List<Field> newFields = new ArrayList<>();
        for (Field next : fields) {
            String key = next.getKey();
            int index = key.indexOf(duplicateTag);
            // The index must be above zero, so a key that starts with the tag, or lacks it, is
            // kept whole. "NAME_REMOVE_2" becomes "NAME", which can leave several fields with the
            // same key.
            if (index > 0) {
                key = key.substring(0, index);
            }
            newFields.add(new Field(key, next.getValue(), next.getVisibility()));
        }

        return newFields;
    }
}
