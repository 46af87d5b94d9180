/*
 * Runs the SolarWinds parser over syslog event lines and checks the maps it emits, one per event.
 * Each map holds the event's fields by name, and lines that continue an event are joined into a
 * Details value. The second test builds a record line far longer than usual to check that it is
 * read whole.
 */
package mil.elsaza.csaac.ingest.parser.event.solarwinds;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class SolarwindsParserTest {

    @Test
    public void splitsTheSnareFieldsAndJoinsContinuationLinesIntoDetails() throws Exception {
        List<Object> events = run("parser.event.solarwinds.SolarwindsParser", Collections.emptyMap(),
                "/solarwinds/snare.log");

        assertEquals(2, events.size());
        Map<?, ?> logon = (Map<?, ?>) events.get(0);
        assertEquals("13", logon.get("SysLogNum"));
        assertEquals("Jan 15 10:11:12 2024", logon.get("CurrentDate"));
        assertEquals("host1", logon.get("Hostname"));
        assertEquals("MSWinEventLog", logon.get("EventName"));
        assertEquals("Security", logon.get("EventLogSource"));
        assertEquals("4624", logon.get("EventID"));
        assertEquals("CORP\\alice", logon.get("UserName"));
        assertEquals("An account was successfully logged on.", logon.get("Expanded"));
        assertEquals("5", logon.get("MD5Checksum"));
        // The continuation lines are joined with their leading spaces kept, giving one Details
        // string.
        assertEquals("    Subject: Security ID: S-1-5-18    Logon Type: 3", logon.get("Details"));

        Map<?, ?> service = (Map<?, ?>) events.get(1);
        assertEquals("7036", service.get("EventID"));
        // An event with no continuation lines still gets Details as an empty string, while a field
        // absent from its line, here MD5Checksum, is left out of the map.
        assertEquals("", service.get("Details"));
        assertEquals(null, service.get("MD5Checksum"));
    }

    @Test
    public void readsARecordLineLongerThanTheReadBuffer() throws Exception {
        String spooler = "The Print Spooler service entered the running state.";
        // The sentence is 52 characters, so 1000 copies joined by single spaces give a
        // 52999-character Expanded value.
        String expanded = String.join(" ", Collections.nCopies(1000, spooler));
        Path snare = Paths.get(SolarwindsParserTest.class.getResource("/solarwinds/snare.log").toURI());
        // long.log is written next to snare.log, so the resource must resolve to a directory on
        // disk; the file is overwritten on each run.
        Files.write(snare.resolveSibling("long.log"),
                new String(Files.readAllBytes(snare), UTF_8).replace(spooler, expanded).getBytes(UTF_8));

        List<Object> events = run("parser.event.solarwinds.SolarwindsParser", Collections.emptyMap(),
                "/solarwinds/long.log");

        assertEquals(2, events.size());
        // The first event must come out unchanged, showing the long line did not shift how its
        // neighbour is split.
        assertEquals("    Subject: Security ID: S-1-5-18    Logon Type: 3", ((Map<?, ?>) events.get(0)).get("Details"));
        assertEquals(expanded, ((Map<?, ?>) events.get(1)).get("Expanded"));
    }
}
