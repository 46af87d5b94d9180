/*
 * Runs entity transforms after DBConsumerParser reads a database resource, and checks
 * AttributeValueHashId, Ipv4Cleaner, SetTypeAndId and Stix2Transform. values() gathers the values
 * of one attribute key, so tests can compare lists. The last test builds an entity by hand and
 * calls Stix2Transform directly after setConfig, because it needs nested hash values.
 */
package mil.elsaza.csaac.ingest.transform.entity;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.hash.Hashing;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class EntityTransformsTest {

    private static final String DB = "parser.entity.db.DBConsumerParser";
    private static final Map<String, Object> NO_CONFIG = Collections.emptyMap();

    /**
     * Gives an empty list when the entity has no attribute under the key, and the emptiness checks
     * below rely on that.
     */
    private static List<Object> values(Object entity, String key) {
        return ((Entity) entity).getAttributes(key).stream().map(Attribute::getValue).collect(Collectors.toList());
    }

    @Test
    public void attributeValueHashIdIdentifiesAttributesByTheirValueHash() throws Exception {
        List<Object> entities = run(DB, NO_CONFIG, "/transform/hosts.db", "transform.entity.AttributeValueHashId",
                NO_CONFIG);

        assertEquals(2, entities.size());
        for (Object entity : entities) {
            for (Attribute attr : ((Entity) entity).getAttributes()) {
                // Each attribute id must equal the hex form of a 128-bit murmur3 hash of its
                // value's toString in UTF-8, so attributes with equal values share an id.
                assertEquals(Hashing.murmur3_128().hashString(attr.getValue().toString(), StandardCharsets.UTF_8).toString(),
                        attr.getId());
            }
        }
        assertEquals(Arrays.asList("beta"), values(entities.get(1), "hostname"));
    }

    @Test
    public void ipv4CleanerCutsIpAttributesToFourOctets() throws Exception {
        List<Object> entities = run(DB, NO_CONFIG, "/transform/hosts.db", "transform.entity.Ipv4Cleaner", NO_CONFIG);

        assertEquals(2, entities.size());
        // The //ip_addr values are cut to four octets, while owner, not an IP attribute, is kept
        // as it was.
        assertEquals(Arrays.asList("10.0.0.1"), values(entities.get(0), "//ip_addr"));
        assertEquals(Arrays.asList("10.0.0.2"), values(entities.get(1), "//ip_addr"));
        assertEquals(Arrays.asList("ops"), values(entities.get(0), "owner"));
    }

    @Test
    public void setTypeAndIdTakesTheFirstTypeWhoseColumnsArePresent() throws Exception {
        // person is listed first but doesn't fit these rows, so each entity becomes host with its
        // hostname as id, and other attributes such as owner remain.
        List<Object> entities = run(DB, NO_CONFIG, "/transform/hosts.db", "transform.entity.SetTypeAndId",
                ImmutableMap.of(
                        "person", ImmutableMap.of("id-field", "name", "columns", Arrays.asList("name", "email")),
                        "host", ImmutableMap.of("id-field", "hostname", "columns", Arrays.asList("hostname", "//ip_addr"))));

        // Type and id are flattened in pairs, so the list reads type then id for each entity in
        // order.
        assertEquals(Arrays.asList("host", "alpha", "host", "beta"), entities.stream()
                .flatMap(e -> Arrays.asList(((Entity) e).getType(), ((Entity) e).getId()).stream()).collect(Collectors.toList()));
        assertEquals(Arrays.asList("ops"), values(entities.get(0), "owner"));
    }

    @Test
    public void setTypeAndIdFailsWhenNoTypeFits() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> run(DB, NO_CONFIG, "/transform/hosts.db",
                "transform.entity.SetTypeAndId", ImmutableMap.of("person",
                        ImmutableMap.of("id-field", "name", "columns", Arrays.asList("name", "email")))));
        // A single rule that fits no entity makes the run fail with this exact message.
        assertEquals("Unable to determine type from entity.", e.getMessage());
    }

    @Test
    public void stix2TransformMapsIndicatorsAndTheirAddressPattern() throws Exception {
        List<Object> entities = run(DB, NO_CONFIG, "/transform/stix.db", "transform.entity.Stix2Transform", NO_CONFIG);

        assertEquals(2, entities.size());
        Object address = entities.get(0);
        assertEquals(Arrays.asList("indicator"), values(address, "stixType"));
        assertEquals(Arrays.asList("2020-01-02T03:04:05Z"), values(address, "created"));
        assertEquals(Arrays.asList("2020-01-02T03:04:05Z"), values(address, "modified"));
        // The pattern for an address reads "ipv4-addr:value = " followed by the address, and the
        // same address is also set as ipSrc.
        assertEquals(Arrays.asList("ipv4-addr:value = 10.9.8.7"), values(address, "stixPattern"));
        assertEquals(Arrays.asList("10.9.8.7"), values(address, "ipSrc"));
        assertEquals(Arrays.asList("Malicious IP"), values(address, "stixName"));
        assertEquals(Arrays.asList("indicator-1111"), values(address, "stixId"));
        // No timestamp attribute is left on the entity, while created and modified both hold the
        // same instant.
        assertEquals(Collections.emptyList(), values(address, "timestamp"));

        Object file = entities.get(1);
        assertEquals(Arrays.asList("attack-pattern"), values(file, "stixType"));
        assertEquals(Arrays.asList("file:name = evil.exe"), values(file, "stixPattern"));
        assertEquals(Arrays.asList("2021-02-03T04:05:06Z"), values(file, "modified"));
    }

    /** No parser here yields the nested hashes of a file observable, so the entity is built. */
    @Test
    public void stix2TransformJoinsFileHashesIntoThePattern() {
        // setConfig is called before apply, here with an empty map, as the job does in the other
        // tests.
        Stix2Transform transform = new Stix2Transform();
        transform.setConfig(NO_CONFIG);
        Entity entity = transform.apply(Entity.newEntity("stix", "1", Arrays.asList(
                new Attribute("observableType", "cybox:FileObjectType", "U"),
                new Attribute("filename", "evil.exe", "U"),
                new Attribute("hash", ImmutableMultimap.of("hashType", "MD5", "hashValue", "abc"), "U"),
                new Attribute("hash", ImmutableMultimap.of("hashType", "SHA256", "hashValue", "def"), "U")),
                Collections.emptyList()));

        // Each hash gives a term file:hashes.'TYPE' = value, and the name gives a term file:name =
        // value, all joined by " AND " into one pattern.
        assertEquals(Arrays.asList("file:hashes.'MD5' = abc AND file:hashes.'SHA256' = def AND file:name = evil.exe"),
                values(entity, "stixPattern"));
        // Each hash also gets its own attribute named hash_ plus its hashType, and the nested hash
        // attributes are removed, as the last check shows.
        assertEquals(Arrays.asList("abc"), values(entity, "hash_MD5"));
        assertEquals(Arrays.asList("def"), values(entity, "hash_SHA256"));
        assertEquals(Arrays.asList("evil.exe"), values(entity, "filename"));
        assertEquals(Collections.emptyList(), values(entity, "hash"));
    }
}
