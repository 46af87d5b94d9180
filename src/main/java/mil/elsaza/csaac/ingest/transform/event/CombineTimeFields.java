/*
 * Joins several configured event fields into one UTC timestamp field. setConfig must run first: it
 * fills the field list, builds one combined date pattern from the per-field formats, and reads the
 * new field name and the remove flag. apply concatenates the first value of each listed field in
 * list order, parses that text with the pattern, and buildNewEvent copies the event with the new
 * field added. Because the list and the pattern are built in one pass over the same map, field
 * values and pattern pieces stay aligned.
 */
package mil.elsaza.csaac.ingest.transform.event;

import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.transforms.common.TransformUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kronos.core.Event;
import kronos.core.EventBuilder;
import kronos.core.Field;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CombineTimeFields implements MapFunction<Event> {
    /**
     * Property key to for the map of fields that need to be joined
     */
    private final static String FIELDS = "fields";
    private final static String SHOULD_REMOVE_FIELDS = "removeFields";
    /**
     * Property key for the name of the new combined time field
     */
    private final static String NEW_FIELD_NAME = "newFieldName";
    /**
     * List of fields that need to be combined
     */
    private List<String> fields = new ArrayList<>();
    /**
     * DateTimeFormatter to convert from the string time to the DateTime
     * object
     */
    private DateTimeFormatter formatter;
    /**
     * Name for the new combined time field
     */
    private String timeField;
    /**
     * True will remove all the fields defined in the config
     */
    private boolean shouldRemoveOldFields;

    @Override
    public Event apply(Event input) {
        Set<String> inputFields = input.keys();
        // Every configured field must be present; otherwise the event is rejected below rather
        // than passed through.
        if (inputFields.containsAll(this.fields)) {
            String timeString = "";
            for (String fieldName : this.fields) {
                // Only the first value of each field is taken. If the fields are date with format
                // yyyyMMdd and time with format HHmmss, the pattern is yyyyMMddHHmmss and this
                // builds the matching date value followed by the time value.
                timeString += TransformUtilities.valueAsString(input.getFields(fieldName).iterator().next().getValue());
            }

            try {
                long time = this.formatter.parseMillis(timeString);
                // The new field takes the visibility of the first configured field's first value.
                String visibility = input.getFields(this.fields.get(0)).iterator().next().getVisibility();
                return buildNewEvent(input, time, visibility);
            } catch (IllegalArgumentException e) {
                // Joda reports text that does not fit the pattern as IllegalArgumentException,
                // which is wrapped here.
                throw new RuntimeException("Failed to parse timestamp." , e);
            }
        }
        throw new RuntimeException("Failed to parse timestamp. Timestamp fields were not found.");
    }

    @Override
    public MapFunction<Event> setConfig(Map config) {
        // Keys are source field names and values are their date format pieces; each call appends
        // to the existing list and pattern.
        Map<String, String> format = TransformUtilities.convertMapSS((Map) config.get(FIELDS));
        String formatString = "";
        for (Map.Entry<String, String> fieldFormat : format.entrySet()) {
            this.fields.add(fieldFormat.getKey());
            formatString += fieldFormat.getValue();
        }

        this.timeField = (String) config.get(NEW_FIELD_NAME);
        if (StringUtils.isBlank(this.timeField)) {
            throw new IllegalArgumentException("Name for new date field must be provided");
        }

        // When present, the flag must be stored as a Boolean or the cast fails.
        if (config.containsKey(SHOULD_REMOVE_FIELDS)) {
            this.shouldRemoveOldFields = (Boolean) config.get(SHOULD_REMOVE_FIELDS);
        } else {
            this.shouldRemoveOldFields = false;
        }

        // Text with no offset of its own is read as UTC.
        this.formatter = DateTimeFormat.forPattern(formatString)
                .withChronology(ISOChronology.getInstance(DateTimeZone.UTC))
                // Keep the parsed offset instead of the chronology's zone
                .withOffsetParsed();

        return this;
    }


    private Event buildNewEvent(Event inputEvent, long time, String visibility) {
        EventBuilder builder = EventBuilder.create(inputEvent.getType())
                .withId(inputEvent.getId())
                .withTimestamp(inputEvent.getTimestamp());

        // Fields outside the configured list are always copied; configured ones are copied only
        // when removal is off.
        for (Field f : inputEvent.getFields()) {
            if (!this.fields.contains(f.getKey())) {
                builder.withField(f.getKey(), f.getValue(), f.getVisibility());
            } else if (!this.shouldRemoveOldFields) {
                builder.withField(f.getKey(), f.getValue(), f.getVisibility());
            }
        }
        // The parsed millis are stored as a Date, not a string.
        builder.withField(this.timeField, new Date(time), visibility);

        return builder.build();
    }
}
