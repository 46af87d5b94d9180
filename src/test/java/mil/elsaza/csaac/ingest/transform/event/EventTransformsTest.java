/*
 * Runs each event transform after the CSV parser and checks field names and values on the events.
 * values() gathers the values of one field key, and users() takes each event's first user value to
 * show which events survive and in what order. Several tests also cover the configuration options
 * that change behaviour, such as removeFields and unvalidated_action.
 */
package mil.elsaza.csaac.ingest.transform.event;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kronos.core.Event;
import kronos.core.Field;

import org.junit.Test;

public class EventTransformsTest {

    private static final String SPLUNK = "parser.event.splunk.SplunkDuplicateHeaderCSVParser";
    private static final Map<String, Object> NO_CONFIG = Collections.emptyMap();

    /**
     * Gives an empty list when the event has no field under the key, which the emptiness checks
     * rely on.
     */
    private static List<Object> values(Object event, String key) {
        return ((Event) event).getFields(key).stream().map(Field::getValue).collect(Collectors.toList());
    }

    /**
     * Takes the first user value of each event, so every event must carry one or get(0) throws.
     */
    private static List<Object> users(List<Object> events) {
        return events.stream().map(e -> values(e, "user").get(0)).collect(Collectors.toList());
    }

    @Test
    public void cefMappingRenamesCustomValuesAfterTheirLabels() throws Exception {
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/cef.csv", "transform.event.CEFMapping", NO_CONFIG);

        assertEquals(2, events.size());
        // cs7 is not a custom key of the CEF dictionary, so it and its "label" stay as they are
        assertEquals(ImmutableSet.of("act", "fileName", "rule", "cs7", "cs7Label"), ((Event) events.get(0)).keys());
        // A custom field is renamed to the value of its label and the label field disappears, so
        // the file name lands under fileName; act, not a custom key, stays.
        assertEquals(Arrays.asList("evil.exe"), values(events.get(0), "fileName"));
        assertEquals(Arrays.asList("rule-9"), values(events.get(0), "rule"));
        assertEquals(Arrays.asList("good.exe"), values(events.get(1), "fileName"));
        assertEquals(Arrays.asList("blocked"), values(events.get(0), "act"));
    }

    @Test
    public void combineTimeFieldsParsesTheJoinedFieldsIntoANewDateField() throws Exception {
        // fields maps each source field to its pattern; the fields are joined and parsed into
        // newFieldName, and removeFields true drops date and time afterwards.
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/time.csv", "transform.event.CombineTimeFields",
                ImmutableMap.of("fields", ImmutableMap.of("date", "yyyy-MM-dd", "time", "HH:mm:ss"),
                        "newFieldName", "eventTime", "removeFields", true));

        assertEquals(2, events.size());
        assertEquals(ImmutableSet.of("user", "eventTime"), ((Event) events.get(0)).keys());
        // The new field holds a Date rather than a string, and the expected instant is UTC.
        assertEquals(Arrays.asList(Date.from(Instant.parse("2020-01-02T03:04:05Z"))), values(events.get(0), "eventTime"));
        assertEquals(Arrays.asList(Date.from(Instant.parse("2021-06-07T08:09:10Z"))), values(events.get(1), "eventTime"));
    }

    @Test
    public void combineTimeFieldsFailsWithoutItsFields() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> run(SPLUNK, NO_CONFIG,
                "/transform/events.csv", "transform.event.CombineTimeFields",
                ImmutableMap.of("fields", ImmutableMap.of("date", "yyyy-MM-dd"), "newFieldName", "eventTime")));
        // When a configured field isn't found in an event, the run fails with exactly this
        // message.
        assertEquals("Failed to parse timestamp. Timestamp fields were not found.", e.getMessage());
    }

    @Test
    public void convertToCatalogFormatKeepsUnvalidatedKeysWhenToldTo() throws Exception {
        // unvalidated_action decides what happens to keys that can't be turned into catalog keys:
        // keep leaves them, ignore drops them, and error fails the run.
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/catalog.csv",
                "transform.event.ConvertToCatalogFormat", ImmutableMap.of("unvalidated_action", "keep"));

        assertEquals(2, events.size());
        // "__" has no letter to start a key with
        assertEquals(ImmutableSet.of("SOURCE_IP", "DEST_PORT", "ST_HIT", ""), ((Event) events.get(0)).keys());
        assertEquals(Arrays.asList("10.0.0.2"), values(events.get(1), "SOURCE_IP"));
        // A key with no letter to start from ends up as the empty key, yet it still holds its
        // value "x".
        assertEquals(Arrays.asList("x"), values(events.get(0), ""));
    }

    @Test
    public void convertToCatalogFormatIgnoresOrRejectsUnvalidatedKeys() throws Exception {
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/catalog.csv",
                "transform.event.ConvertToCatalogFormat", ImmutableMap.of("unvalidated_action", "ignore"));
        assertEquals(ImmutableSet.of("SOURCE_IP", "DEST_PORT", "ST_HIT"), ((Event) events.get(0)).keys());

        // With error, one unvalidated key turns into IllegalStateException for the whole run.
        assertThrows(IllegalStateException.class, () -> run(SPLUNK, NO_CONFIG, "/transform/catalog.csv",
                "transform.event.ConvertToCatalogFormat", ImmutableMap.of("unvalidated_action", "error")));
    }

    @Test
    public void excludeNoTimeStartRecordsDropsEventsWithAnEmptyField() throws Exception {
        // Events whose timeStart is empty are dropped, and the rest keep their order.
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/events.csv",
                "transform.event.ExcludeNoTimeStartRecords", ImmutableMap.of("field", "timeStart"));

        assertEquals(Arrays.asList("alice", "bob"), users(events));
        // events without the field are dropped too
        assertEquals(Collections.emptyList(), run(SPLUNK, NO_CONFIG, "/transform/time.csv",
                "transform.event.ExcludeNoTimeStartRecords", ImmutableMap.of("field", "timeStart")));
    }

    @Test
    public void extractPunycodeDomainsAddsTheUnicodeDomain() throws Exception {
        // domain names the new field; the punycode domain stays as it was, and an event that gives
        // no decoded domain gets no unicodeDomain field.
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/events.csv", "transform.event.ExtractPunycodeDomains",
                ImmutableMap.of("domain", "unicodeDomain"));

        assertEquals(3, events.size());
        assertEquals(Arrays.asList("bücher.example"), values(events.get(0), "unicodeDomain"));
        assertEquals(Collections.emptyList(), values(events.get(1), "unicodeDomain"));
        assertEquals(Arrays.asList("münchen.de"), values(events.get(2), "unicodeDomain"));
        assertEquals(Arrays.asList("xn--mnchen-3ya.de"), values(events.get(2), "domain"));
    }

    @Test
    public void filterMatchingDropsEventsWhoseFieldMatches() throws Exception {
        // The config maps a field to a regex; events whose user matches svc_.* are dropped, and
        // the rest keep their order.
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/events.csv", "transform.event.FilterMatching",
                ImmutableMap.of("user", "svc_.*"));

        assertEquals(Arrays.asList("alice", "bob"), users(events));
    }

    @Test
    public void removeCSVHeaderModsRestoresDuplicateColumnNames() throws Exception {
        // The parser renames duplicate columns, and this transform folds them back so one ip key
        // holds all three values; the set comparison ignores their order.
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/duplicates.csv",
                "transform.event.RemoveCSVHeaderMods", NO_CONFIG);

        assertEquals(2, events.size());
        assertEquals(ImmutableSet.of("ip", "port"), ((Event) events.get(0)).keys());
        assertEquals(ImmutableSet.of("10.0.1.1", "10.0.1.2", "10.0.1.3"), ImmutableSet.copyOf(values(events.get(1), "ip")));
    }

    @Test
    public void removeCurlyBracketsStripsTheConfiguredFields() throws Exception {
        // fields names the fields to strip; the braces around guid are removed, for example
        // leaving AB-12, and host is untouched.
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/events.csv", "transform.event.RemoveCurlyBrackets",
                ImmutableMap.of("fields", "guid"));

        assertEquals(3, events.size());
        assertEquals(Arrays.asList("AB-12"), values(events.get(0), "guid"));
        assertEquals(Arrays.asList("CD-34"), values(events.get(1), "guid"));
        assertEquals(Arrays.asList("www.example.com"), values(events.get(0), "host"));
    }

    @Test
    public void retainMatchingLabelKeepsOnlyMatchingKeys() throws Exception {
        // Each pattern in matches selects keys: ^src keeps src_ip and user keeps user, and every
        // other key is removed.
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/events.csv", "transform.event.RetainMatchingLabel",
                ImmutableMap.of("matches", Arrays.asList("^src", "user")));

        assertEquals(3, events.size());
        assertEquals(ImmutableSet.of("src_ip", "user"), ((Event) events.get(0)).keys());
        assertEquals(Arrays.asList("10.0.0.2"), values(events.get(1), "src_ip"));
    }

    @Test
    public void reverseFieldAddsTheReversedValue() throws Exception {
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/events.csv", "transform.event.ReverseField",
                ImmutableMap.of("splitChar", ".", "fields", ImmutableMap.of("host", "reversedHost")));

        assertEquals(3, events.size());
        assertEquals(Arrays.asList("com.example.www"), values(events.get(0), "reversedHost"));
        assertEquals(Arrays.asList("org.example.mail"), values(events.get(1), "reversedHost"));
        assertEquals(Arrays.asList("www.example.com"), values(events.get(0), "host"));
    }
}
