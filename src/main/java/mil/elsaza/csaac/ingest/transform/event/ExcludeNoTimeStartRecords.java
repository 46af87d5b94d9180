/*
 * Keeps an event only when its first field under the configured name holds a non-empty string
 * value; setConfig must set that name from the "field" key before apply runs.
 */
package mil.elsaza.csaac.ingest.transform.event;

import bdp.ingest.api.transform.FilterFunction;

import com.google.common.collect.Iterables;

import java.util.Map;

import kronos.core.Event;
import kronos.core.Field;

public class ExcludeNoTimeStartRecords implements FilterFunction {

    private String excludeField;

    @Override
    public boolean apply(Object input) {
        Field first = Iterables.getFirst(((Event) input).getFields(excludeField), null);
        // A missing field or an empty value drops the event.
        if( first == null || ((String) first.getValue()).isEmpty() ) {
            return false;
        }
        return true;
    }

    @Override
    public FilterFunction setConfig(Map config) {
        this.excludeField = (String) config.get("field");
        return this;
    }
}
