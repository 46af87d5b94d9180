/*
 * Turns a mailbox-counts-by-customer report into user-count events. computeCounts walks
 * installation, service class and DECC rows into a sorted set of flat count records, and assemble
 * hands that one set to the blob builder and then to the denormalized builder. The blob builder
 * folds the records through a new StatefulResponseGenerator into a pod > sub pod > installation >
 * business tree with running sums, stored as one JSON field. The denormalized builder emits one
 * event per record, so the result is one blob event followed by one event per count.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.assembler;

import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_BASE_TYPE;
import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_USER_COUNT_BY_POD_INST_TYPE_BLOB;
import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_USER_COUNT_BY_POD_INST_TYPE_DENORM;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kronos.core.Event;

import mil.elsaza.csaac.ingest.model.provisioning.Business;
import mil.elsaza.csaac.ingest.model.provisioning.DenormalizedUserCount;
import mil.elsaza.csaac.ingest.model.provisioning.Installation;
import mil.elsaza.csaac.ingest.model.provisioning.Pod;
import mil.elsaza.csaac.ingest.model.provisioning.PodUserCounts;
import mil.elsaza.csaac.ingest.model.provisioning.SubPod;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod.DeccCollectionType;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod.DutyInstallationNameType;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod.EmailServiceClassType;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod.MailboxCountsbyCustomerType;

/**
 * Generates event populated with
 * a blob json string containing the user counts data in a pod > sub pod > installation > business
 * hierarchy, plus one denormalized event per user count.
 */
public class StatefulUserByPodAssembler implements Assembler<MailboxCountsbyCustomerType> {
  /**
   * Single-use folder over a run of count records. It keeps the pod, sub pod and installation now
   * being filled plus their running sums, and stores each node into its parent when the next
   * record's name changes. Nothing is cleared after mergeCounts, so a second call on the same
   * instance adds to the earlier totals.
   */
  public static class StatefulResponseGenerator {
    private final PodUserCounts userCounts;

    /**
     * Sum of all user counts for the days submission.
     */
    private long totalSum;

    /**
     * Null until the first record; mergeCounts uses this to tell the first record from the rest.
     */
    private Pod currentPod;

    /**
     * Sum of all user counts for all sub pods in current pod for the days submission.
     */
    private long podSum;

    /**
     * Distinct list of installations under this pod.
     */
    private Set<String> distinctInstallations;

    private SubPod currentSubPod;

    /**
     * Sum of all user counts for all installations in current sub pod for the days
     * submission.
     */
    private long subPodSum;

    private Installation currentInst;

    /**
     * Sum of all user counts for all businesses in current installation for the days
     * submission.
     */
    private long instSum;

    public StatefulResponseGenerator() {
      this.userCounts =  new PodUserCounts();
      this.totalSum = 0;
      this.currentPod = null;
      this.podSum = 0;
      this.currentSubPod = null;
      this.subPodSum = 0;
      this.currentInst = null;
      this.instSum = 0;
    }

    /**
     * Convert the normalized tuple of user counts into a hierarchical structure.
     *
     * @param counts Set of normalized counts representing the file submission.
     * @return Denormalized hierarchical structure.
     */
    public PodUserCounts mergeCounts(Set<DenormalizedUserCount> counts) {
      // The funkiness below is really ugly -- need to refactor this
      for (DenormalizedUserCount count : counts) {
        // Nodes are closed only on a name change, so each pod, sub pod and installation must
        // arrive consecutively; a name that shows up again after a change becomes a second node.
        // Trace with (pod, sub pod, installation, count): (P,S1,I1,5), (P,S1,I1,3), (P,S1,I2,4),
        // (P,S2,I1,2) gives I1=8 and I2=4 under S1=12, then I1=2 under S2=2, pod P=14 with 2
        // distinct installations, and total 14.
        if (currentPod == null) {
          // First record
          currentPod = new Pod(count.getPod());
          currentSubPod = new SubPod(count.getSubPod());
          currentInst = new Installation(count.getInstallation());
          // The set is created here because storeInstallations adds to it without creating it.
          distinctInstallations = new HashSet<String>(Arrays.asList(currentInst.getName()));

          // Should never need to null check as the installation should never change
          currentInst.getBusinesses().add(new Business(count.getBusiness(), count.getUserCount()));
          this.instSum += count.getUserCount();
        } else {
          if (this.isSamePod(count.getPod())) {
            if (this.isSameSubPod(count.getSubPod())) {
              if (this.isSameInstallation(count.getInstallation())) {
                // If no business of this type occurs more than once, this should never need to be null checked.
                currentInst.getBusinesses().add(new Business(count.getBusiness(), count.getUserCount()));
                this.instSum += count.getUserCount();
              } else {
                storeAndResetInstallations(count);
              }
            } else {
              // The installation is stored first so its sum reaches the old sub pod before that
              // sub pod closes. resetSubPods then leaves subPodSum at zero, because the new
              // installation's count is added only when that installation is stored.
              storeAndResetInstallations(count);
              storeAndResetSubPods(count);
            }
          } else {
            // All three levels close from the bottom up. resetPods runs last so the new pod's
            // distinct set is seeded with the installation already switched to this record.
            storeAndResetInstallations(count);
            storeAndResetSubPods(count);
            storeAndResetPods(count);
          }
        }
      }

      // Flush the last installations, sub pod and pod
      if (currentPod != null) {
        storeInstallations();
        storeSubPods();
        storePods();
        userCounts.setSum(this.totalSum);
      }

      return userCounts;
    }

    private boolean isSamePod(String newPodName) {
      return newPodName.equals(currentPod.getName());
    }

    private boolean isSameSubPod(String newSubPodName) {
      return newSubPodName.equals(currentSubPod.getName());
    }

    private boolean isSameInstallation(String newInstallation) {
      return newInstallation.equals(currentInst.getName());
    }

    private void storeAndResetInstallations(DenormalizedUserCount count) {
      storeInstallations();

      // Installation has changed, so new installation needs to be created. So we're always adding
      // this business.
      resetInstallations(count);
    }

    /**
     * Adds the finished installation's sum to the sub pod tally and records its name, so a name
     * seen in two sub pods of one pod counts once.
     */
    private void storeInstallations() {
      // Store old installation.
      this.subPodSum += this.instSum;
      currentInst.setSum(this.instSum);
      distinctInstallations.add(currentInst.getName());
      currentSubPod.getInstallations().add(currentInst);
    }

    private void resetInstallations(DenormalizedUserCount count) {
      // Reset various installations tallies / running lists.
      this.instSum = count.getUserCount();
      currentInst = new Installation(count.getInstallation());
      currentInst.getBusinesses().add(new Business(count.getBusiness(), count.getUserCount()));
    }

    private void storeAndResetSubPods(DenormalizedUserCount count) {
      storeSubPods();

      // Reset the subPod count.
      resetSubPods(count);
    }

    private void storeSubPods() {
      this.podSum += this.subPodSum;
      currentSubPod.setSum(this.subPodSum);
      currentPod.getSubPods().add(currentSubPod);
    }

    private void resetSubPods(DenormalizedUserCount count) {
      this.subPodSum = 0;
      currentSubPod = new SubPod(count.getSubPod());
    }

    private void storeAndResetPods(DenormalizedUserCount count) {
      storePods();

      // Reset the pod count
      resetPods(count);
    }

    private void storePods() {
      // The pod's installation count is the size of the distinct set gathered since the pod
      // opened; its sum feeds the total that mergeCounts writes last.
      this.totalSum += this.podSum;
      currentPod.setSum(this.podSum);
      currentPod.setNumberOfInstallations(distinctInstallations.size());
      userCounts.getPods().add(currentPod);
    }

    private void resetPods(DenormalizedUserCount count) {
      // Reset various installations tallies / running lists.
      distinctInstallations = new HashSet<String>(Arrays.asList(currentInst.getName()));
      this.podSum = 0;
      currentPod = new Pod(count.getPod());
    }
  }

  public interface EventBuilder {
    public List<Event> build(Set<DenormalizedUserCount> counts,
                             long ingestTime, String defaultVis) throws IOException;
  }

  public static class DenormalizedEventBuilder implements EventBuilder {
    public static final String GEM_TYPE = "GEM_TYPE";
    public static final String POD_NAME = "POD_NAME";
    public static final String SUB_POD_NAME = "SUB_POD_NAME";
    public static final String BUSINESS_NAME = "BUSINESS_NAME";
    public static final String USER_COUNT = "USER_COUNT";
    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";
    public static final String DUTY_INSTALLATION_NAME = "DUTY_INSTALLATION_NAME";

    @Override
    public List<Event> build(Set<DenormalizedUserCount> counts, long ingestTime, String defaultVis) {
      List<Event> events = new ArrayList<Event>();

      // One event per record, every field at the default visibility; the count is written as its
      // decimal string, so 42 becomes "42".
      for (DenormalizedUserCount count : counts) {
        kronos.core.EventBuilder builder =
          kronos.core.EventBuilder.create(PROV_BASE_TYPE).withTimestamp(ingestTime);
        builder.withField(GEM_TYPE, PROV_USER_COUNT_BY_POD_INST_TYPE_DENORM, defaultVis);
        builder.withField(POD_NAME, count.getPod(), defaultVis);
        builder.withField(SUB_POD_NAME, count.getSubPod(), defaultVis);
        builder.withField(DUTY_INSTALLATION_NAME, count.getInstallation(), defaultVis);
        builder.withField(BUSINESS_NAME, count.getBusiness(), defaultVis);
        builder.withField(USER_COUNT, String.valueOf(count.getUserCount()), defaultVis);
        events.add(builder.build());
      }

      return events;
    }
  }

  public static class BlobEventBuilder implements EventBuilder {
    public static final String GEM_TYPE = "GEM_TYPE";
    public static final String USER_COUNT_BLOB = "USER_COUNT_BLOB";
    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";

    @Override
    public List<Event> build(Set<DenormalizedUserCount> counts, long ingestTime, String defaultVis) throws IOException {
      // A new generator per call keeps sums from earlier calls out of this blob, and the whole
      // hierarchy becomes one USER_COUNT_BLOB field.
      String response = toJson(new StatefulResponseGenerator().mergeCounts(counts));

      kronos.core.EventBuilder builder =
          kronos.core.EventBuilder.create(PROV_BASE_TYPE).withTimestamp(ingestTime);
      builder.withField(GEM_TYPE, PROV_USER_COUNT_BY_POD_INST_TYPE_BLOB, defaultVis);
      builder.withField(USER_COUNT_BLOB, response, defaultVis);
      return Collections.singletonList(builder.build());
    }
  }

  /**
   * List order fixes event order: the blob event first, then the denormalized events, so three
   * records yield four events.
   */
  private final List<EventBuilder> BUILDERS = Arrays.asList(
    new BlobEventBuilder(), new DenormalizedEventBuilder());

  @Override
  public Iterator<Event> assemble(MailboxCountsbyCustomerType input, long ingestTime,
      String defaultVis) {
    try {
      Set<DenormalizedUserCount> counts = computeCounts(input);
      List<Event> events = new ArrayList<Event>();

      for (EventBuilder e : BUILDERS) {
        events.addAll(e.build(counts, ingestTime, defaultVis));
      }

      return events.iterator();
    } catch (IOException e) {
      // Only IOException is caught here; a NumberFormatException from computeCounts passes
      // straight through.
      throw new RuntimeException("Could not generate json response to store in event: ", e);
    }
  }

  private static String normalizePod(String podName) {
    // Uppercases the DECC name and drops everything from its first digit run onward, so "east3b"
    // becomes the pod "EAST"; a name with no digits keeps its whole uppercase form.
    return podName.toUpperCase().replaceAll("\\d+.*", "");
  }

  private static String toJson(PodUserCounts response) throws IOException {
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      ObjectMapper om = new ObjectMapper();
      om.writeValue(baos, response);
      return baos.toString();
    } catch (IOException e) {
      throw new RuntimeException("Could not serialize user counts.", e);
    }
  }

  public static Set<DenormalizedUserCount> computeCounts(MailboxCountsbyCustomerType input) {
    // A TreeSet yields records in DenormalizedUserCount's ordering, which mergeCounts depends on
    // to group names, and drops any record that compares equal to one already added.
    Set<DenormalizedUserCount> counts = new TreeSet<DenormalizedUserCount>();

    // Walks from the report through the customercode element to its installations; a missing
    // element anywhere along this chain throws NullPointerException.
    for (DutyInstallationNameType installation : input.getReport().getTablix1().getCustomercodeCollection().getCustomercode().
        getDutyInstallationNameCollection().getDutyInstallationName()) {

      String installationName = installation.getDutyInstallationName();
      for (EmailServiceClassType type : installation.getEmailServiceClassCollection().getEmailServiceClass()) {
        String serviceClass = type.getEmailServiceClass();
        for (DeccCollectionType.Decc decc : type.getDeccCollection().getDecc()) {
          // Null DECC entries are skipped, as are entries with an empty DECC name, because that
          // name supplies both the pod and the sub pod.
          if (decc == null) {
            continue;
          }

          if (!Strings.isNullOrEmpty(decc.getDecc())) {
            // A row counts only if it has a mailbox value or a Textbox19 value. The mailbox value
            // wins when both are set, so mailbox "12" with Textbox19 "7" gives 12. The chosen
            // value must parse as a long, or NumberFormatException is thrown.
            if (!Strings.isNullOrEmpty(decc.getMailbox()) || !Strings.isNullOrEmpty(decc.getTextbox19())) {
              // The pod is the normalized DECC name and the sub pod is the full uppercase DECC
              // name, so "east3b" lands in pod EAST, sub pod EAST3B.
              counts.add(new DenormalizedUserCount(normalizePod(decc.getDecc()),
                                                   decc.getDecc().toUpperCase(), installationName, serviceClass,
                                                   Strings.isNullOrEmpty(decc.getMailbox()) ? Long.parseLong(decc.getTextbox19()) :
                                                   Long.parseLong(decc.getMailbox())));
            }
          }
        }
      }
    }

    return counts;
  }
}
