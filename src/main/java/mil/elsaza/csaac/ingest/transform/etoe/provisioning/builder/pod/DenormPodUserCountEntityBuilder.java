/*
 * Turns one input entity that names a pod, sub-pod and duty installation into two entities. The
 * head entity's id joins those three values. Its single attribute's metadata copies every input
 * attribute as key to string value and adds MOST_RECENT holding a fresh UUID. The snapshot entity
 * is keyed by that UUID and receives the input's attributes as they are. If the visibility or any
 * of the three names is missing, nothing is emitted.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.pod;

import com.google.common.collect.Lists;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.LinkedListEntityBuilder;
import mil.elsaza.csaac.ingest.transform.etoe.util.EntityTransformerUtils;
import mil.elsaza.csaac.ingest.transform.etoe.util.NoAttributeFoundException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DenormPodUserCountEntityBuilder extends LinkedListEntityBuilder {
    private static final Logger LOG = LoggerFactory.getLogger(DenormPodUserCountEntityBuilder.class);
    public static final String TYPE = "opt-provisioning-device-installation-user-count-by-pod-denormalized";
    public final static String POD_NAME = "POD_NAME";
    public final static String SUB_POD_NAME = "SUB_POD_NAME";
    public final static String DUTY_INSTALLATION_NAME = "DUTY_INSTALLATION_NAME";
    public final static String MOST_RECENT = "MOST_RECENT";

    public final static String HEAD_SUFFIX = "-head";
    public final static String CONST = "CONST";

    public DenormPodUserCountEntityBuilder() {
    }

    @Override
    public Iterable<Entity> apply(Entity input) {
        String vis;
        String pod;
        String subPod;
        String installation;
        // All four lookups share one catch, so a missing pod, sub-pod or installation ends the
        // call exactly as a missing visibility does, with an empty list.
        try {
            vis = EntityTransformerUtils.extractVis(input);
            pod = EntityTransformerUtils.firstAttributeValueByName(input, POD_NAME);
            subPod = EntityTransformerUtils.firstAttributeValueByName(input, SUB_POD_NAME);
            installation = EntityTransformerUtils.firstAttributeValueByName(input, DUTY_INSTALLATION_NAME);
        } catch (NoAttributeFoundException ex) {
            LOG.error("Could not find correct vis in entity " + input);
            return Collections.emptyList();
        }

        String uuid = UUID.randomUUID().toString();
        Map<String, String> headAttributes = new HashMap<>();
        // Later attributes with a repeated key overwrite earlier ones, and each value goes through
        // toString, so a null value would throw NullPointerException.
        for (Attribute attribute : input.getAttributes()) {
            headAttributes.put(attribute.getKey(), attribute.getValue().toString());
        }
        // Put after the loop so it replaces any input attribute that is itself named MOST_RECENT.
        headAttributes.put(MOST_RECENT, uuid);
        // Joined with no separator, e.g. pod "P1", sub-pod "S2", installation "I3" give "P1S2I3";
        // different splits of the same characters give the same id.
        String id = pod + subPod + installation;
        Entity head = Entity.newEntity(TYPE + HEAD_SUFFIX, id);
        head.addAttribute(new Attribute(CONST, CONST, CONST, vis, System.currentTimeMillis(), headAttributes));
        Entity mostRecentEntity = Entity.newEntity(TYPE, uuid);
        mostRecentEntity.addAttribute(input.getAttributes());

        return Lists.newArrayList(head, mostRecentEntity);
    }
}
