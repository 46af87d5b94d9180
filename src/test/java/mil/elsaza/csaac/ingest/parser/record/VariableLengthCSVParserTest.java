/*
 * Checks a CSV parser that picks column names by the number of columns in each row. Column 0 is
 * named time in every row, the rest come from the mapping for that row's length, rows of an
 * ignored length are dropped, and a length with no mapping fails.
 */
package mil.elsaza.csaac.ingest.parser.record;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.io.ByteArrayInputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class VariableLengthCSVParserTest {

    private static final Map<String, Object> CONFIG = ImmutableMap.of(
            "skip-headers", true,
            "common-mappings", ImmutableMap.of("0", "time"),
            "variable-mappings", ImmutableMap.of(
                    "3", ImmutableMap.of("1", "user", "2", "action"),
                    "4", ImmutableMap.of("1", "src", "2", "dst", "3", "port")),
            "ignored-lengths", Collections.singletonList(2));

    @Test
    public void namesColumnsByRowLengthAndDropsIgnoredLengths() throws Exception {
        List<Object> maps = run("parser.record.VariableLengthCSVParser", CONFIG, "/record/variable.csv");

        assertEquals(3, maps.size());
        assertEquals(ImmutableMap.of("time", "2020-01-01", "user", "alice", "action", "login"), maps.get(0));
        assertEquals(ImmutableMap.of("time", "2020-01-02", "src", "10.0.0.1", "dst", "10.0.0.2", "port", "443"),
                maps.get(1));
        // The value log,out keeps its comma, so the row still counts as 3 columns and takes the
        // 3-column names.
        assertEquals(ImmutableMap.of("time", "2020-01-04", "user", "bob", "action", "log,out"), maps.get(2));
    }

    @Test(expected = RuntimeException.class)
    public void failsOnARowLengthWithoutMapping() {
        // The 5-column row has no entry in variable-mappings; copying drains the iterator, so the
        // row is read even if parsing is lazy and the failure surfaces.
        Lists.newArrayList(new VariableLengthCSVParser().setConfig(CONFIG).parse(
                new ByteArrayInputStream("h1,h2\n1,2,3,4,5\n".getBytes()), new FileInfo("variable.csv", 0, 0)));
    }
}
