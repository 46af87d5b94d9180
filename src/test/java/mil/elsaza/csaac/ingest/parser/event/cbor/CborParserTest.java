/*
 * Checks that CborParser skips a leading preamble and flattens each later map into one map keyed
 * by slash-joined key paths.
 */
package mil.elsaza.csaac.ingest.parser.event.cbor;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CborParserTest {

    @Test
    public void skipsThePreambleAndFlattensEachLaterMap() throws Exception {
        List<Object> records = run("parser.event.cbor.CborParser", Collections.emptyMap(), "/cbor/records.cbor");

        assertEquals(2, records.size());
        // Map equality compares values with equals, so the numbers must come back as Integer, not
        // Long.
        assertEquals(ImmutableMap.of("/id", 7, "/name", "alpha"), records.get(0));
        // The nested pos, alt, m keys become "/pos/alt/m", and the boolean keeps its type.
        assertEquals(ImmutableMap.of("/id", 8, "/pos/lat", 12, "/pos/lon", -40, "/pos/alt/m", 300, "/ok", true),
                records.get(1));
    }
}
