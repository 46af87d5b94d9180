/*
 * Rewrites every field key into an upper-case, underscore-separated form that must start with a
 * letter. apply builds a new event with the same type, id and timestamp and the rewritten field
 * list. Keys that still fail the required pattern are handled by the configured action: error
 * throws, ignore drops the field, and keep stores it with the rewritten key.
 */
package mil.elsaza.csaac.ingest.transform.event;

import bdp.ingest.api.transform.MapFunction;

import com.google.common.base.MoreObjects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kronos.core.Event;
import kronos.core.Field;

public class ConvertToCatalogFormat implements MapFunction<Event> {
    public static String UNVALIDATED_TAG = "unvalidated_action";

    protected enum UnvalidatedAction {
        error, ignore, keep
    }

    private UnvalidatedAction unvalidatedAction = UnvalidatedAction.error;

    @Override
    public MapFunction<Event> setConfig(Map map) {
        if (map.containsKey(UNVALIDATED_TAG)) {
            // The configured text must exactly match error, ignore or keep, or valueOf throws
            // IllegalArgumentException.
            this.unvalidatedAction = UnvalidatedAction.valueOf(MoreObjects.firstNonNull(map.get(UNVALIDATED_TAG).toString(), "error"));
        }

        return this;
    }

    @Override
    public Event apply(Event event) {
        return new Event(event.getType(), event.getId(), event.getTimestamp(), getConverted(event.getFields()));
    }

    private List<Field> getConverted(Collection<Field> fields) {

        List<Field> newFields = new ArrayList<>();

        for (Field next : fields) {
            // Convert human readable keys to machine readable ones: non-word characters become
            // underscores, letters are upper case and the key starts with a letter
            String key = next.getKey();
            // Underscore counts as a word character, so it survives this step. For example, "Src
            // IP-Addr." becomes "Src IP Addr ".
            key = key.replaceAll("\\W+", " ");
            // Leading digits and underscores are stripped after upper-casing. So "Src IP Addr "
            // becomes "SRC_IP_ADDR", and "1st name" becomes "ST_NAME".
            key = key.trim().replaceAll(" ", "_").toUpperCase().replaceAll("^[^A-Z]*", "");
            if (key.trim().matches("^[A-Z]+[A-Z0-9_]*$")) {
                newFields.add(new Field(key, next.getValue(), next.getVisibility()));
            } else {
                if (unvalidatedAction == UnvalidatedAction.keep) {
                    newFields.add(new Field(key, next.getValue(), next.getVisibility()));
                } else if (unvalidatedAction == UnvalidatedAction.error) {
                    throw new IllegalStateException(String.format("Key '%s' does not match required regex (^[A-Z]+[A-Z0-9_]*$).", key));
                }
            }
        }

        return newFields;
    }
}
