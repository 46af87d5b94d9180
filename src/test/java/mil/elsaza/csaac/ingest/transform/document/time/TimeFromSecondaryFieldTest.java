/*
 * Chains three steps in one run. The CSV parser reads the rows, CombineTimeFields joins the date
 * and time columns into eventTime, and TimeFromSecondaryField makes eventTime the document
 * timestamp for event type feed. The timestamps are read back as epoch milliseconds and compared
 * as instants.
 */
package mil.elsaza.csaac.ingest.transform.document.time;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kronos.core.Document;

import org.junit.Test;

public class TimeFromSecondaryFieldTest {

    @Test
    public void takesTheTimestampFromTheCombinedTimeField() throws Exception {
        List<Object> documents = run("parser.event.splunk.SplunkDuplicateHeaderCSVParser", Collections.emptyMap(),
                "/transform/time.csv", "transform.event.CombineTimeFields", ImmutableMap.of("fields",
                        ImmutableMap.of("date", "yyyy-MM-dd", "time", "HH:mm:ss"), "newFieldName", "eventTime"),
                "transform.document.time.TimeFromSecondaryField",
                ImmutableMap.of("event-types", "feed", "timestamp-field", "eventTime"));

        // The patterns carry no zone and the expected instants are UTC, so a date of 2020-01-02
        // with a time of 03:04:05 must give 2020-01-02T03:04:05Z.
        assertEquals(Arrays.asList(Instant.parse("2020-01-02T03:04:05Z"), Instant.parse("2021-06-07T08:09:10Z")),
                documents.stream().map(d -> Instant.ofEpochMilli(((Document) d).getTimestamp())).collect(Collectors.toList()));
        // Visibility "U" is expected on the document even though the configuration sets none.
        assertEquals("U", ((Document) documents.get(0)).getVisibility());
    }
}
