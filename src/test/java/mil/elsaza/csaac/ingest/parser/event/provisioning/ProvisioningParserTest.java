/*
 * Runs the provisioning parser on XML reports and checks the events it emits, naming each by its
 * GEM_TYPE. Organization and installation device reports give a leading device sum, one event per
 * entry and a closing sum; a pod count report gives a JSON blob of nested sums followed by one
 * flattened event per count. The helpers read only the first value of a field, so each assertion
 * expects a single value per key. Other tests cover a file with two pod reports, a report
 * declaring DOCTYPE entities, and which DEE and NPE counts are dropped.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning;

import static mil.elsaza.csaac.ingest.Jobs.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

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

    private static List<Object> parse(String report) throws Exception {
        return run("parser.event.provisioning.ProvisioningParser", Collections.emptyMap(), "/provisioning/" + report);
    }

    private static String value(Object event, String key) {
        // Reads only the first field under the key and throws NoSuchElementException if there is
        // none; the cast requires a String value.
        return (String) ((Event) event).getFields(key).iterator().next().getValue();
    }

    private static List<String> gemTypes(List<Object> events) {
        return events.stream().map(e -> value(e, "GEM_TYPE")).collect(Collectors.toList());
    }

    @Test
    public void assemblesTheOrganizationAndInstallationDeviceReports() throws Exception {
        List<Object> org = parse("org_devices.xml");
        assertEquals(Arrays.asList("opt-provisioning-device-organization-sum", "opt-provisioning-device-organization",
                "opt-provisioning-device-organization", "opt-provisioning-organization-sum"), gemTypes(org));
        assertEquals("opt-provisioning", ((Event) org.get(1)).getType());
        assertEquals("U", ((Event) org.get(1)).getFields("DUTY_ORG_NAME").iterator().next().getVisibility());
        assertEquals("Navy Ops", value(org.get(2), "DUTY_ORG_NAME"));
        assertEquals("80", value(org.get(2), "EMAIL_MAILBOX_COUNT"));
        assertEquals("10", value(org.get(3), "EMAIL_MDM_COUNT"));

        List<Object> inst = parse("inst_devices.xml");
        assertEquals(Arrays.asList("opt-provisioning-device-installation-sum", "opt-provisioning-device-installation",
                "opt-provisioning-device-installation", "opt-provisioning-installation-sum"), gemTypes(inst));
        assertEquals("Camp Bravo", value(inst.get(2), "DUTY_INSTALLATION_NAME"));
        // a missing count is left out
        assertEquals(Collections.emptyList(),
                Lists.newArrayList(((Event) inst.get(2)).getFields("EMAIL_JOURNAL_COUNT")));
        assertEquals("6", value(inst.get(3), "EMAIL_MDM_COUNT"));
    }

    @Test
    public void podReportGivesOneBlobAndOneDenormalizedEventPerCount() throws Exception {
        List<Object> events = parse("con_pod_counts.xml");

        // the decc without a count and the count without a decc give no event, nor do the NPE and DEE counts (the
        // DEE counts are skipped in a file whose name starts with "con")
        String denorm = "opt-provisioning-device-installation-user-count-by-pod-denormalized";
        assertEquals(Arrays.asList("opt-provisioning-device-installation-user-count-by-pod-blob",
                denorm, denorm, denorm, denorm, denorm), gemTypes(events));
        List<String> counts = events.subList(1, 6).stream().map(e -> value(e, "POD_NAME") + " "
                + value(e, "SUB_POD_NAME") + " " + value(e, "DUTY_INSTALLATION_NAME") + " " + value(e, "BUSINESS_NAME")
                + " " + value(e, "USER_COUNT")).collect(Collectors.toList());
        // sorted by pod, sub pod, installation, count and business; the pod is the sub pod up to its digits
        assertEquals(Arrays.asList("MECH MECH2 Camp Bravo USAF 30", "OKC OKC1A Fort Alpha NAVY 40",
                "OKC OKC1A Fort Alpha ARMY 100", "OKC OKC1B Fort Alpha ARMY 50", "OKC OKC1B Fort Alpha NAVY 50"), counts);
    }

    @Test
    public void blobSumsEveryLevelOfThePodHierarchy() throws Exception {
        Object blob = parse("con_pod_counts.xml").get(0);
        JsonNode counts = new ObjectMapper().readTree(value(blob, "USER_COUNT_BLOB"));

        // 270 is the five counts kept above added together: 30 + 40 + 100 + 50 + 50.
        assertEquals(270, counts.get("sum").asLong());
        JsonNode okc = counts.get("pods").get(1);
        assertEquals("OKC", okc.get("name").asText());
        // OKC sums 40 + 100 + 50 + 50 = 240; Fort Alpha appears under both OKC sub pods but counts
        // once, giving numberOfInstallations of 1.
        assertEquals(240, okc.get("sum").asLong());
        assertEquals(1, okc.get("numberOfInstallations").asInt());
        // Pods are listed MECH then OKC, and MECH holds only the single count of 30.
        assertEquals(30, counts.get("pods").get(0).get("sum").asLong());
        JsonNode okc1a = okc.get("subPods").get(0);
        assertEquals(140, okc1a.get("sum").asLong());
        // OKC1A is 40 + 100 = 140 and OKC1B is 50 + 50 = 100.
        assertEquals(100, okc.get("subPods").get(1).get("sum").asLong());
        JsonNode fortAlpha = okc1a.get("installations").get(0);
        assertEquals(140, fortAlpha.get("sum").asLong());
        assertEquals("ARMY", fortAlpha.get("businesses").get(1).get("name").asText());
        // Inside Fort Alpha the businesses follow the same ascending count order, so NAVY with 40
        // comes first and ARMY with 100 second.
        assertEquals(100, fortAlpha.get("businesses").get(1).get("sum").asLong());
    }

    @Test
    public void eachPodReportOfAFileGetsABlobOfItsOwnCounts() throws Exception {
        List<Object> events = parse("two_pod_reports.xml");

        assertEquals(4, events.size());
        JsonNode second = new ObjectMapper().readTree(value(events.get(2), "USER_COUNT_BLOB"));
        // The second blob's sum of 30 shows that counts from the file's first report are not
        // carried into it.
        assertEquals(30, second.get("sum").asLong());
        assertEquals(1, second.get("pods").get(0).get("subPods").get(0).get("installations").size());
    }

    @Test
    public void refusesTheEntitiesOfADoctype() {
        // The parser must throw IllegalStateException rather than expand the entities the DOCTYPE
        // declares.
        assertThrows(IllegalStateException.class, () -> parse("entity_pod_counts.xml"));
    }

    @Test
    public void keepsTheDeeCountsOfOtherFilesButSkipsTheNpeCounts() throws Exception {
        List<Object> events = parse("oconus_dee_counts.xml");

        // The DEE counts are kept because this file name does not start with con, while the NPE
        // counts are still dropped, leaving only the organization sum.
        assertEquals(Arrays.asList("opt-provisioning-organization-sum"), gemTypes(events));
        assertEquals("7", value(events.get(0), "EMAIL_MAILBOX_COUNT"));
    }
}
