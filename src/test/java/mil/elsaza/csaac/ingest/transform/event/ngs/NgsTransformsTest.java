/*
 * Runs the NGS event transforms after the CSV parser. EmailContentTransform adds content ids, URLs
 * and types for the server and client mail files. id() builds the name-based UUID the tests expect
 * for a file path. SwitchedLookupTransform renames fields only in events whose switch field has
 * the configured value.
 */
package mil.elsaza.csaac.ingest.transform.event.ngs;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import kronos.core.Event;
import kronos.core.Field;

import org.junit.Test;

public class NgsTransformsTest {

    private static final String SPLUNK = "parser.event.splunk.SplunkDuplicateHeaderCSVParser";
    private static final Map<String, Object> NO_CONFIG = Collections.emptyMap();

    private static List<Object> values(Object event, String key) {
        return ((Event) event).getFields(key).stream().map(Field::getValue).collect(Collectors.toList());
    }

    /**
     * Makes a type 3, MD5-based UUID from the path's bytes in the platform charset, which the
     * transform's ids are compared against.
     */
    private static String id(String filename) {
        return UUID.nameUUIDFromBytes(filename.getBytes()).toString();
    }

    @Test
    public void emailContentTransformAddsServerAndClientContentFields() throws Exception {
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/ngs.csv", "transform.event.ngs.EmailContentTransform",
                NO_CONFIG);

        assertEquals(2, events.size());
        Object event = events.get(0);
        String serverId = id("/data/ngs/20200101s0001.eml");
        String clientId = id("/data/ngs/20200101c0001.eml");
        // The existing server id is kept and the UUID of the server file path is added after it,
        // giving two values.
        assertEquals(Arrays.asList("srv-1", serverId), values(event, "//id//content//server"));
        // The URL is the content service path followed by that same UUID.
        assertEquals(Arrays.asList("/content/service/content/ngs-email-content/" + serverId),
                values(event, "//url//content//server"));
        // Client fields come from the matching client file path and carry the type
        // ngs-email-content.
        assertEquals(Arrays.asList(clientId), values(event, "//id//content//client"));
        assertEquals(Arrays.asList("ngs-email-content"), values(event, "//type//content//client"));
        assertEquals(Arrays.asList("srv-2", id("/data/ngs/20200102s0002.eml")),
                values(events.get(1), "//id//content//server"));
    }

    @Test
    public void emailContentTransformAddsNoClientFieldsForANameWithoutAnS() throws Exception {
        String name = "0a1b2c3d4e5f6a7b8c9d0e1f2a3b4c5d6e7f8a9b_c.eml";
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/ngs_client.csv",
                "transform.event.ngs.EmailContentTransform", NO_CONFIG);

        // For this name the transform adds only a server id from the file name, and no client
        // field appears.
        assertEquals(Arrays.asList(id(name)), values(events.get(0), "//id//content//server"));
        assertEquals(Collections.emptyList(), values(events.get(0), "//id//content//client"));
    }

    @Test
    public void switchedLookupTransformRenamesFieldsWhenTheSwitchMatches() throws Exception {
        // overrides names //direction as the switch; where it equals cs, the listed field is
        // renamed, so the first event's server id moves to the client key.
        List<Object> events = run(SPLUNK, NO_CONFIG, "/transform/ngs.csv",
                "transform.event.ngs.SwitchedLookupTransform", ImmutableMap.of("overrides",
                        ImmutableMap.of("override-switch", "//direction",
                                "cs", ImmutableMap.of("//id//content//server", "//id//content//client"))));

        assertEquals(2, events.size());
        assertEquals(ImmutableSet.of("//filename//target", "//direction", "//id//content//client"),
                ((Event) events.get(0)).keys());
        assertEquals(Arrays.asList("srv-1"), values(events.get(0), "//id//content//client"));
        // The second event's switch doesn't match, so its server id keeps its key.
        assertEquals(Arrays.asList("srv-2"), values(events.get(1), "//id//content//server"));
    }
}
