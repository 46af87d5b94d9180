/*
 * Runs the W3C log parser, which tolerates runs of spaces, on server logs and checks the records.
 * Each data line's values take their names in order from the Fields directive, and the other
 * directives such as Software, Version and Date are added to every record. A data line before any
 * Fields directive is an error.
 */
package mil.elsaza.csaac.ingest.parser.event.w3c;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.Record;

import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.Multimap;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class W3CIgnoreSpacesParserTest {

    private static final String W3C = "parser.event.w3c.W3CIgnoreSpacesParser";

    @Test
    public void namesValuesByTheFieldsDirectiveAndAddsTheOtherDirectives() throws Exception {
        List<Object> records = run(W3C, Collections.emptyMap(), "/w3c/iis.log");

        assertEquals(2, records.size());
        // "-" values are left out
        assertEquals(ImmutableSetMultimap.builder().put("date", "2024-01-15").put("time", "10:11:12")
                .put("s-ip", "10.0.0.5").put("cs-method", "GET").put("cs-uri-stem", "/index.html").put("s-port", "80")
                .put("c-ip", "10.0.0.9").put("sc-status", "200")
                .put("Software", "Microsoft Internet Information Services 10.0").put("Version", "1.0")
                .put("Date", "2024-01-15 10:11:12").build(), ((Record) records.get(0)).getData());
        // repeated spaces between values are skipped
        Multimap<String, Object> second = ((Record) records.get(1)).getData();
        assertEquals(Collections.singleton("10:11:13"), second.get("time"));
        assertEquals(Collections.singleton("alice"), second.get("cs-username"));
        // The second line still maps each value to the right name, so a run of spaces counts as
        // one separator.
        assertEquals(Collections.singleton("10.0.0.10"), second.get("c-ip"));
    }

    @Test
    public void aShortLineWithTrailingSpacesNamesTheValuesItHas() throws Exception {
        List<Object> records = run(W3C, Collections.emptyMap(), "/w3c/trailing.log");

        assertEquals(1, records.size());
        // Only the first three names are used; the trailing spaces add no empty values, and the
        // record holds exactly these three entries.
        assertEquals(ImmutableSetMultimap.of("date", "2024-01-15", "time", "10:11:13", "c-ip", "10.0.0.10"),
                ((Record) records.get(0)).getData());
    }

    @Test(expected = IllegalStateException.class)
    public void failsOnALineBeforeAnyFieldsDirective() throws Exception {
        // A data line needs a Fields directive above it to name its values; without one the run
        // must end with IllegalStateException.
        run(W3C, Collections.emptyMap(), "/w3c/nofields.log");
    }
}
