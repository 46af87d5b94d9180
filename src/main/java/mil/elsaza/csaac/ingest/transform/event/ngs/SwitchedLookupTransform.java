package mil.elsaza.csaac.ingest.transform.event.ngs;

import bdp.ingest.api.transform.MapFunction;

import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import kronos.core.Event;
import kronos.core.Field;

/**
 * Transform to swap out a set of fields if another field is present and contains a particular value
 * Configuration example:
 * This configuration will replace the field, //id//content//server, with //id//content//client
 * if the field //direction contains the value, 'cs'.
 *
 * <pre>
 * {
 *   "overrides": {
 *     "override-switch": "//direction",
 *     "cs": {
 *       "//id//content//server": "//id//content//client"
 *     }
 *   }
 * }
 * </pre>
 *
 */
public class SwitchedLookupTransform implements MapFunction<Event> {

  private static final String OVERRIDE_SWITCH = "override-switch";
  private static final String OVERRIDES = "overrides";

  private String switchField;
  private Map overrideConfig;

  @Override
  public MapFunction<Event> setConfig(Map config) {
    // Without "overrides" the map is empty and apply always returns the event unchanged.
    overrideConfig = config.containsKey(OVERRIDES) ?
        (Map) config.get(OVERRIDES) :
        Collections.EMPTY_MAP;

    switchField = overrideConfig.containsKey(OVERRIDE_SWITCH) ?
        overrideConfig.get(OVERRIDE_SWITCH).toString() : null;

    return this;
  }

  @Override
  public Event apply(Event src) {

    // Only the first value of the switch field is used; when the field is absent the key is "",
    // which matches nothing unless "" is configured.
    String key = !src.getFields(switchField).isEmpty() ?
        src.getFields(switchField).iterator().next().getValue().toString() :
        "";
    if (!overrideConfig.containsKey(key)) {
      return src;
    }

    Map lookupMap = (Map) overrideConfig.get(key);

    return new Event(src.getType(), src.getId(), src.getTimestamp(),
        src.getFields().stream().map(f -> {
          // Only keys listed for the matched value are renamed. Value and visibility are carried
          // over, and other fields keep their names.
          String fieldName = lookupMap.containsKey(f.getKey()) ?
              lookupMap.get(f.getKey()).toString() :
              f.getKey();
          return new Field(fieldName, f.getValue(), f.getVisibility());
        }).collect(Collectors.toList()));
  }
}
