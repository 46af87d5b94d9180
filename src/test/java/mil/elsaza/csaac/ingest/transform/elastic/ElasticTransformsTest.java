/*
 * Runs the elastic-document transforms after either the CSV parser or DodnicParser, which reads a
 * tar.gz resource, and checks Ipv4Cleaner, RenameInvalidValueTypes and SetTypeAndId. SetTypeAndId
 * takes a map from type name to an id-field and a list of columns. byHandle keys the DodnicParser
 * output by entityHandle so the tests don't depend on output order.
 */
package mil.elsaza.csaac.ingest.transform.elastic;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import bdp.ingest.api.model.ElasticDocument;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class ElasticTransformsTest {

    private static final String DODNIC = "parser.elastic.dodnic.DodnicParser";
    private static final Map<String, Object> NO_CONFIG = ImmutableMap.of();
    /**
     * Rules are kept in insertion order, and SetTypeAndId picks the first type whose listed
     * columns are present, taking the id from that type's id-field.
     */
    private static final Map<String, Object> TYPES = ImmutableMap.of(
            "address", ImmutableMap.of("id-field", "orgHandle", "columns", Arrays.asList("orgHandle", "city")),
            "netblock", ImmutableMap.of("id-field", "entityHandle", "columns", Arrays.asList("network", "cidr")));

    /** The documents by their network handle, since the parser yields them in no set order. */
    private static Map<Object, ElasticDocument> byHandle(List<Object> documents) {
        // The count is checked first, and Collectors.toMap throws IllegalStateException when two
        // documents share a handle, so a duplicate fails the test instead of one document
        // overwriting the other.
        assertEquals(2, documents.size());
        return documents.stream().map(d -> (ElasticDocument) d)
                .collect(Collectors.toMap(d -> d.getData().get("entityHandle"), d -> d));
    }

    @Test
    public void ipv4CleanerCutsIpFieldsToFourOctets() throws Exception {
        List<Object> documents = run("parser.event.splunk.SplunkDuplicateHeaderCSVParser", NO_CONFIG,
                "/transform/events.csv", "transform.elastic.Ipv4Cleaner", NO_CONFIG);

        assertEquals(3, documents.size());
        Map<String, ?> first = ((ElasticDocument) documents.get(0)).getData();
        // Only the IP fields are cut to four octets; host sits in the same document and comes
        // through as it was.
        assertEquals(Arrays.asList("10.0.0.1", "10.0.0.9", "www.example.com"),
                Arrays.asList(first.get("src_ip"), first.get("dst_ip"), first.get("host")));
        assertEquals("10.0.0.8", ((ElasticDocument) documents.get(1)).getData().get("dst_ip"));
        assertEquals("feed", ((ElasticDocument) documents.get(1)).getIndex());
    }

    @Test
    public void renameInvalidValueTypesMovesMistypedValuesToParseFailure() throws Exception {
        // The config maps each field to its accepted type, or to a list of them, so cidr must be
        // an integer and network either a string or an IPv4 value.
        Map<Object, ElasticDocument> documents = byHandle(run(DODNIC, NO_CONFIG, "/transform/nic.tar.gz",
                "transform.elastic.RenameInvalidValueTypes",
                ImmutableMap.of("cidr", "integer", "network", Arrays.asList("string", "ipv4"))));

        Map<String, ?> net1 = documents.get("NET-1").getData();
        // A mistyped value is removed from its field and recorded in parseFailure as
        // name=[values], for example cidr=[16] for NET-1, while network, which fits, stays in
        // place.
        assertFalse(net1.containsKey("cidr"));
        assertEquals(Arrays.asList("cidr=[16]"), net1.get("parseFailure"));
        assertEquals("10.1.0.0", net1.get("network"));
        assertEquals(Arrays.asList("cidr=[24]"), documents.get("NET-2").getData().get("parseFailure"));
    }

    @Test
    public void setTypeAndIdTakesTheFirstTypeWhoseColumnsArePresent() throws Exception {
        Map<Object, ElasticDocument> documents = byHandle(run(DODNIC, NO_CONFIG, "/transform/nic.tar.gz",
                "transform.elastic.SetTypeAndId", TYPES));

        // NET-1 gets address, the first rule listed, so its id comes from orgHandle, ORG-A; NET-2
        // falls through to netblock and takes its id from entityHandle.
        assertEquals("address", documents.get("NET-1").getData().get("DATA-TYPE"));
        assertEquals("ORG-A", documents.get("NET-1").getId().get());
        assertEquals("netblock", documents.get("NET-2").getData().get("DATA-TYPE"));
        assertEquals("NET-2", documents.get("NET-2").getId().get());
    }

    @Test
    public void setTypeAndIdTakesANumericId() throws Exception {
        // The JSON message gives an id field that SetTypeAndId uses, and the id comes back as the
        // string "42".
        List<Object> documents = run("parser.record.json.JsonMessageParser", ImmutableMap.of("message-field", "message"),
                "/transform/numbered.json", "transform.elastic.SetTypeAndId", ImmutableMap.of("host",
                        ImmutableMap.of("id-field", "id", "columns", Arrays.asList("id", "name"))));

        assertEquals("42", ((ElasticDocument) documents.get(0)).getId().get());
    }

    @Test
    public void setTypeAndIdFailsWhenNoTypeFits() {
        // When no rule's columns fit a document, the run fails with exactly this message instead
        // of leaving the document untyped.
        RuntimeException e = assertThrows(RuntimeException.class, () -> run(DODNIC, NO_CONFIG,
                "/transform/nic.tar.gz", "transform.elastic.SetTypeAndId", ImmutableMap.of("person",
                        ImmutableMap.of("id-field", "name", "columns", Arrays.asList("name", "email")))));
        assertEquals("Unable to determine type from document.", e.getMessage());
    }
}
