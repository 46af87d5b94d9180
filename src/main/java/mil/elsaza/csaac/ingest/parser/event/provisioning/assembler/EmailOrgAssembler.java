/*
 * Turns one parsed email-service-class record into events stamped with the ingest time and default
 * visibility. When the record has its Textbox26 block, a summary event typed
 * PROV_DEVICE_ORG_CLASS_SUM_TYPE holds the six per-class sums. Each duty organization in the
 * record's collection then yields one event typed PROV_DEVICE_ORG_CLASS_TYPE with that
 * organization's six counts. Every event carries the record's EMAIL_SERVICE_CLASS value, and when
 * the summary event exists it comes first in the returned iterator.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.assembler;

import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_BASE_TYPE;
import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_DEVICE_ORG_CLASS_SUM_TYPE;
import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_DEVICE_ORG_CLASS_TYPE;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kronos.core.Event;
import kronos.core.EventBuilder;

import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org.DutyOrganizationNameType;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org.EMAILSERVICECLASSType;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org.Textbox26Type;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailOrgAssembler implements Assembler<EMAILSERVICECLASSType> {
  private static final Logger LOG = LoggerFactory.getLogger(EmailOrgAssembler.class);

  /**
   * Field keys written into the events; GEM_TYPE holds the sub-type that tells summary events from
   * organization events, since both use PROV_BASE_TYPE.
   */
  public static final String GEM_TYPE = "GEM_TYPE";
  public static final String DUTY_ORG_NAME = "DUTY_ORG_NAME";

  public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";
  public static final String EMAIL_SERVICE_CLASS_MB_SUM = "EMAIL_SERVICE_CLASS_MB_SUM";
  public static final String EMAIL_SERVICE_CLASS_BB_SUM = "EMAIL_SERVICE_CLASS_BB_SUM";
  public static final String EMAIL_SERVICE_CLASS_RMS_SUM = "EMAIL_SERVICE_CLASS_RMS_SUM";
  public static final String EMAIL_SERVICE_CLASS_JN_SUM = "EMAIL_SERVICE_CLASS_JN_SUM";
  public static final String EMAIL_SERVICE_CLASS_BB10_SUM = "EMAIL_SERVICE_CLASS_BB10_SUM";
  public static final String EMAIL_SERVICE_CLASS_MDM_SUM = "EMAIL_SERVICE_CLASS_MDM_SUM";

  // Counts
  public static final String EMAIL_BLACKBERRY_COUNT = "EMAIL_BLACKBERRY_COUNT";
  public static final String EMAIL_JOURNAL_COUNT = "EMAIL_JOURNAL_COUNT";
  public static final String EMAIL_RMS_COUNT = "EMAIL_RMS_COUNT";
  public static final String EMAIL_MAILBOX_COUNT = "EMAIL_MAILBOX_COUNT";
  public static final String EMAIL_BLACKBERRY10_COUNT = "EMAIL_BLACKBERRY10_COUNT";
  public static final String EMAIL_MDM_COUNT = "EMAIL_MDM_COUNT";

  @Override
  public Iterator<Event> assemble(EMAILSERVICECLASSType input, long ingestTime,
      String defaultVis) {

    // A null record fails at once with NullPointerException instead of yielding an empty iterator.
    Preconditions.checkNotNull(input);

    List<Event> events = new ArrayList<Event>();

    // Read once and copied into the summary event and into every organization event, so all events
    // from one record share the same value.
    String emailServiceClass = input.getEMAILSERVICECLASS();

    // Textbox26 holds the per-class sums; without it no summary event is built, and only
    // organization events, possibly none, are returned.
    Textbox26Type sums = input.getTextbox26();
    if (sums != null) {
      SafeEventBuilderBuilder sumBuilder = new SafeEventBuilderBuilder(
          EventBuilder.create(PROV_BASE_TYPE).withTimestamp(ingestTime), defaultVis);

      sumBuilder.addSafeValue(GEM_TYPE, PROV_DEVICE_ORG_CLASS_SUM_TYPE);
      sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS, emailServiceClass);
      // The sums come from numbered text boxes, so the mapping is by position: Textbox27 feeds the
      // MB sum, 28 BB, 29 RMS, 30 JN, 34 BB10 and 10 MDM.
      sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_MB_SUM, sums.getTextbox27());
      sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_BB_SUM, sums.getTextbox28());
      sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_RMS_SUM, sums.getTextbox29());
      sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_JN_SUM, sums.getTextbox30());
      sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_BB10_SUM, sums.getTextbox34());
      sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_MDM_SUM, sums.getTextbox10());
      events.add(sumBuilder.build());
    }

    // A missing collection means no organization events; with sums present and three
    // organizations, four events come back, the summary first.
    if (input.getDutyOrganizationNameCollection() != null) {
      List<DutyOrganizationNameType> orgs =
          input.getDutyOrganizationNameCollection().getDutyOrganizationName();

      for (DutyOrganizationNameType org : orgs) {
        // A new builder for each organization keeps one organization's fields out of the next
        // event.
        SafeEventBuilderBuilder builder = new SafeEventBuilderBuilder(
            EventBuilder.create(PROV_BASE_TYPE).withTimestamp(ingestTime), defaultVis);

        builder.addSafeValue(GEM_TYPE, PROV_DEVICE_ORG_CLASS_TYPE);
        builder.addSafeValue(EMAIL_SERVICE_CLASS, emailServiceClass);

        builder.addSafeValue(DUTY_ORG_NAME, org.getDutyOrganizationName());

        builder.addSafeValue(EMAIL_BLACKBERRY_COUNT, org.getBlackBerry());
        builder.addSafeValue(EMAIL_JOURNAL_COUNT, org.getEmailJournaled());
        builder.addSafeValue(EMAIL_RMS_COUNT, org.getEmailRms());
        builder.addSafeValue(EMAIL_MAILBOX_COUNT, org.getMailbox());
        builder.addSafeValue(EMAIL_BLACKBERRY10_COUNT, org.getBB10());
        builder.addSafeValue(EMAIL_MDM_COUNT, org.getMDM());

        events.add(builder.build());
      }
    }

    return events.iterator();
  }

}
