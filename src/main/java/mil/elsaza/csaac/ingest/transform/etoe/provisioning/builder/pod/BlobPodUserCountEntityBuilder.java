/*
 * Turns one input entity holding a USER_COUNT_BLOB attribute into two output entities. One is a
 * head entity of type TYPE plus "-head" with the constant id CONST. The other is a snapshot entity
 * of type TYPE keyed by a fresh random UUID. Both carry the input's visibility and one shared
 * metadata map, which holds the blob and, under MOST_RECENT, the snapshot's UUID.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.pod;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.LinkedListEntityBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.util.EntityTransformerUtils;
import mil.elsaza.csaac.ingest.transform.etoe.util.NoAttributeFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlobPodUserCountEntityBuilder extends LinkedListEntityBuilder {
    private static final Logger LOG = LoggerFactory.getLogger(BlobPodUserCountEntityBuilder.class);
    public static final String TYPE = "opt-provisioning-device-installation-user-count-by-pod-blob";
    public final static String USER_COUNT_BLOB = "USER_COUNT_BLOB";
    public final static String MOST_RECENT = "MOST_RECENT";

    public final static String HEAD_SUFFIX = "-head";
    public final static String CONST = "CONST";

    public BlobPodUserCountEntityBuilder() {
    }

    @Override
    public Iterable<Entity> apply(Entity input) {
        String vis;
        String blob;
        // Both lookups must succeed; if either the visibility or the blob attribute is absent, the
        // exception path returns an empty list, so the input yields no output at all.
        try {
            vis = EntityTransformerUtils.extractVis(input);
            blob = EntityTransformerUtils.firstAttributeValueByName(input, USER_COUNT_BLOB);
        } catch (NoAttributeFoundException ex) {
            LOG.error("Could not find correct vis in entity " + input);
            return Collections.emptyList();
        }
        String uuid = UUID.randomUUID().toString();
        Map<String, String> metadata = new HashMap<>();
        metadata.put(MOST_RECENT, uuid);
        metadata.put(USER_COUNT_BLOB, blob);

        // The head id is always CONST, so every call emits a head with the same type and id, each
        // time carrying the newest UUID under MOST_RECENT.
        Entity head = Entity.newEntity(TYPE + HEAD_SUFFIX, CONST);
        head.addAttribute(new Attribute(CONST, CONST, CONST, vis, System.currentTimeMillis(), metadata));
        Entity mostRecentEntity = Entity.newEntity(TYPE, uuid);
        // This attribute is keyed USER_COUNT_BLOB while the head's is keyed CONST; both hold the
        // same metadata map instance, and the two currentTimeMillis calls may return different
        // times.
        mostRecentEntity.addAttribute(new Attribute(CONST, USER_COUNT_BLOB, CONST, vis, System.currentTimeMillis(), metadata));

        return Arrays.asList(head, mostRecentEntity);
    }
}
