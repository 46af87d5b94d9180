package mil.elsaza.csaac.ingest.parser.event.provisioning;

import static org.junit.Assert.assertEquals;

import bdp.ingest.api.model.FileInfo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import kronos.core.Event;

import org.junit.Test;

public class ProvisioningParserTest {

    /**
     * Parses a report as the host does: default visibility, config, then the file under the given name.
     */
    public static List<Event> parse(String resource, String fileName) {
        ProvisioningParser parser = new ProvisioningParser() {
            @Override
            protected String getDefaultVisibility() {
                return "U";
            }
        };
        parser.setConfig(Collections.emptyMap());
        return Lists.newArrayList(parser.parse(ProvisioningParserTest.class.getResourceAsStream(resource),
                new FileInfo("/data/" + fileName, 0, 0)));
    }

    static String value(Event event, String key) {
        return (String) event.getFields(key).iterator().next().getValue();
    }

    static List<String> gemTypes(List<Event> events) {
        return events.stream().map(e -> value(e, "GEM_TYPE")).collect(Collectors.toList());
    }

    @Test
    public void assemblesTheOrganizationAndInstallationDeviceReports() {
        List<Event> org = parse("/provisioning/org_devices.xml", "org_devices.xml");
        assertEquals(Arrays.asList("opt-provisioning-device-organization-sum", "opt-provisioning-device-organization",
                "opt-provisioning-device-organization", "opt-provisioning-organization-sum"), gemTypes(org));
        assertEquals("opt-provisioning", org.get(1).getType());
        assertEquals("U", org.get(1).getFields("DUTY_ORG_NAME").iterator().next().getVisibility());
        assertEquals("Navy Ops", value(org.get(2), "DUTY_ORG_NAME"));
        assertEquals("80", value(org.get(2), "EMAIL_MAILBOX_COUNT"));
        assertEquals("10", value(org.get(3), "EMAIL_MDM_COUNT"));

        List<Event> inst = parse("/provisioning/inst_devices.xml", "inst_devices.xml");
        assertEquals(Arrays.asList("opt-provisioning-device-installation-sum", "opt-provisioning-device-installation",
                "opt-provisioning-device-installation", "opt-provisioning-installation-sum"), gemTypes(inst));
        assertEquals("Camp Bravo", value(inst.get(2), "DUTY_INSTALLATION_NAME"));
        // a missing count is left out
        assertEquals(Collections.emptyList(), Lists.newArrayList(inst.get(2).getFields("EMAIL_JOURNAL_COUNT")));
        assertEquals("6", value(inst.get(3), "EMAIL_MDM_COUNT"));
    }

    @Test
    public void podReportGivesOneBlobAndOneDenormalizedEventPerCount() {
        List<Event> events = parse("/provisioning/con_pod_counts.xml", "con_pod_counts.xml");

        // the decc without a count and the count without a decc give no event
        String denorm = "opt-provisioning-device-installation-user-count-by-pod-denormalized";
        assertEquals(Arrays.asList("opt-provisioning-device-installation-user-count-by-pod-blob",
                denorm, denorm, denorm, denorm), gemTypes(events));
        List<String> counts = events.subList(1, 5).stream().map(e -> value(e, "POD_NAME") + " "
                + value(e, "SUB_POD_NAME") + " " + value(e, "DUTY_INSTALLATION_NAME") + " " + value(e, "BUSINESS_NAME")
                + " " + value(e, "USER_COUNT")).collect(Collectors.toList());
        // sorted by pod, sub pod, installation and count; the pod is the sub pod up to its digits
        assertEquals(Arrays.asList("MECH MECH2 Camp Bravo USAF 30", "OKC OKC1A Fort Alpha NAVY 40",
                "OKC OKC1A Fort Alpha ARMY 100", "OKC OKC1B Fort Alpha ARMY 50"), counts);
    }

    @Test
    public void blobSumsEveryLevelOfThePodHierarchy() throws Exception {
        Event blob = parse("/provisioning/con_pod_counts.xml", "con_pod_counts.xml").get(0);
        JsonNode counts = new ObjectMapper().readTree(value(blob, "USER_COUNT_BLOB"));

        assertEquals(220, counts.get("sum").asLong());
        JsonNode okc = counts.get("pods").get(1);
        assertEquals("OKC", okc.get("name").asText());
        assertEquals(190, okc.get("sum").asLong());
        assertEquals(1, okc.get("numberOfInstallations").asInt());
        assertEquals(30, counts.get("pods").get(0).get("sum").asLong());
        JsonNode okc1a = okc.get("subPods").get(0);
        assertEquals(140, okc1a.get("sum").asLong());
        assertEquals(50, okc.get("subPods").get(1).get("sum").asLong());
        JsonNode fortAlpha = okc1a.get("installations").get(0);
        assertEquals(140, fortAlpha.get("sum").asLong());
        assertEquals("ARMY", fortAlpha.get("businesses").get(1).get("name").asText());
        assertEquals(100, fortAlpha.get("businesses").get(1).get("sum").asLong());
    }

    @Test
    public void skipsTheSubtreesOfTheSkipSetAndDeeCountsOfConFiles() {
        // the NPE and DEE counts beside the pod counts hold Textbox20 (organization sum) elements
        assertEquals(5, parse("/provisioning/con_pod_counts.xml", "con_pod_counts.xml").size());

        List<Event> events = parse("/provisioning/con_pod_counts.xml", "oconus_pod_counts.xml");
        assertEquals(6, events.size());
        assertEquals("opt-provisioning-organization-sum", value(events.get(5), "GEM_TYPE"));
        assertEquals("7", value(events.get(5), "EMAIL_MAILBOX_COUNT"));
    }
}
