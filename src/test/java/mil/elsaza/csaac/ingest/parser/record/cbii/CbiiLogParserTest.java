/*
 * Runs the CBII log parser on key=value lines and checks the maps it returns. Keys with an empty
 * value are left out, values may contain spaces, and an escaped equals sign stays as written.
 */
package mil.elsaza.csaac.ingest.parser.record.cbii;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CbiiLogParserTest {

    @Test
    public void readsKeyValuePairsSkippingEmptyValues() throws Exception {
        List<Object> maps = run("parser.record.cbii.CbiiLogParser", Collections.emptyMap(), "/record/cbii.log");

        assertEquals(2, maps.size());
        // In Java source "a\\=b" is a\=b, so the backslash is kept in the value.
        assertEquals(ImmutableMap.of("user", "John Smith", "action", "login", "msg", "a\\=b"), maps.get(0));
        assertEquals(ImmutableMap.of("user", "jane", "action", "logout", "src", "10.0.0.1"), maps.get(1));
    }
}
