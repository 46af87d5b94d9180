/*
 * Parses provisioning XML reports with ProvisioningParser and passes each event through
 * ProvisioningTransform. The transform yields entities in pairs: a head whose type ends in -head,
 * followed by its snapshot, and the head's MOST_RECENT metadata holds the snapshot id.
 * typesAndHeadIds turns each pair into the head's type and id plus the snapshot's type. The last
 * test shows an entity without a GEM type giving no output.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class ProvisioningTransformTest {

    /**
     * Parses a report and passes each event, as an entity, through the transform.
     */
    private static List<Entity> transform(String report) throws Exception {
        // Every output is cast to Entity, so any other kind of object from the transform makes
        // this throw ClassCastException.
        return run("parser.event.provisioning.ProvisioningParser", Collections.emptyMap(), "/provisioning/" + report,
                "transform.etoe.provisioning.ProvisioningTransform", Collections.emptyMap())
                .stream().map(e -> (Entity) e).collect(Collectors.toList());
    }

    /**
     * Reads entities two at a time, head then snapshot, so it needs an even count; an odd count
     * ends in IndexOutOfBoundsException.
     */
    private static List<String> typesAndHeadIds(List<Entity> entities) {
        List<String> types = new ArrayList<>();
        for (int i = 0; i < entities.size(); i += 2) {
            // The head adds its type and id, and the snapshot only its type.
            types.add(entities.get(i).getType() + " " + entities.get(i).getId());
            types.add(entities.get(i + 1).getType());
        }
        return types;
    }

    @Test
    public void buildsTheHeadAndSnapshotOfEachReportEntity() throws Exception {
        // Each report row gives a head-and-snapshot pair in the order the parser yields the
        // events, and the summary rows use their own -sum types.
        assertEquals(Arrays.asList(
                "opt-provisioning-device-organization-sum-head Sustainment", "opt-provisioning-device-organization-sum",
                "opt-provisioning-device-organization-head-sustainment armyhq", "opt-provisioning-device-organization",
                "opt-provisioning-device-organization-head-sustainment navyops", "opt-provisioning-device-organization",
                "opt-provisioning-organization-sum-head CONST", "opt-provisioning-organization-sum"),
                typesAndHeadIds(transform("org_devices.xml")));
    }

    @Test
    public void buildsTheInstallationAndPodEntities() throws Exception {
        assertEquals(Arrays.asList(
                "opt-provisioning-device-installation-sum-head Onboarding", "opt-provisioning-device-installation-sum",
                "opt-provisioning-device-installation-head-onboarding fortalpha", "opt-provisioning-device-installation",
                "opt-provisioning-device-installation-head-onboarding campbravo", "opt-provisioning-device-installation",
                "opt-provisioning-installation-sum-head CONST", "opt-provisioning-installation-sum"),
                typesAndHeadIds(transform("inst_devices.xml")));

        List<Entity> pod = transform("con_pod_counts.xml");
        String blob = "opt-provisioning-device-installation-user-count-by-pod-blob";
        String denorm = "opt-provisioning-device-installation-user-count-by-pod-denormalized";
        // Denormalized heads can repeat an id, as OKCOKC1AFort Alpha appears twice, yet each head
        // still comes with its own snapshot.
        assertEquals(Arrays.asList(blob + "-head CONST", blob, denorm + "-head MECHMECH2Camp Bravo", denorm,
                denorm + "-head OKCOKC1AFort Alpha", denorm, denorm + "-head OKCOKC1AFort Alpha", denorm,
                denorm + "-head OKCOKC1BFort Alpha", denorm, denorm + "-head OKCOKC1BFort Alpha", denorm), typesAndHeadIds(pod));
        // the heads point at their snapshot
        assertEquals(pod.get(1).getId(), pod.get(0).getAttributes().iterator().next().getMetadata().get("MOST_RECENT"));
        // Only each head's first attribute is read, so the MOST_RECENT link must sit in that
        // attribute's metadata.
        assertEquals(pod.get(3).getId(), pod.get(2).getAttributes().iterator().next().getMetadata().get("MOST_RECENT"));
    }

    @Test
    public void dropsAnEntityWithoutGemType() {
        Entity entity = Entity.newEntity("opt-provisioning", "1");
        entity.addAttribute(new Attribute("EMAIL_SERVICE_CLASS", "Sustainment", "U"));

        // An entity with a service class but no GEM type gives an empty iterable rather than an
        // error.
        assertFalse(new ProvisioningTransform().apply(entity).iterator().hasNext());
    }
}
