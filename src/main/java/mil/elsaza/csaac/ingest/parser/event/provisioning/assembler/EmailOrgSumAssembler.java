/*
 * Builds a single event typed PROV_DEVICE_ORG_CLASS_TOTAL_SUM_TYPE from the Textbox20 totals
 * block, stamped with the ingest time and default visibility. It reuses the per-organization count
 * keys of EmailOrgAssembler, so the GEM_TYPE value is what sets these totals apart from
 * organization events.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.assembler;

import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_BASE_TYPE;
import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_DEVICE_ORG_CLASS_TOTAL_SUM_TYPE;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Iterator;

import kronos.core.Event;
import kronos.core.EventBuilder;

import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.Textbox20Type;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailOrgSumAssembler implements Assembler<Textbox20Type> {
  private static final Logger LOG = LoggerFactory.getLogger(EmailOrgSumAssembler.class);

  public static final String GEM_TYPE = "GEM_TYPE";
  public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";

  // Counts
  public static final String EMAIL_BLACKBERRY_COUNT = "EMAIL_BLACKBERRY_COUNT";
  public static final String EMAIL_JOURNAL_COUNT = "EMAIL_JOURNAL_COUNT";
  public static final String EMAIL_RMS_COUNT = "EMAIL_RMS_COUNT";
  public static final String EMAIL_MAILBOX_COUNT = "EMAIL_MAILBOX_COUNT";
  public static final String EMAIL_BLACKBERRY10_COUNT = "EMAIL_BLACKBERRY10_COUNT";
  public static final String EMAIL_MDM_COUNT = "EMAIL_MDM_COUNT";

  @Override
  public Iterator<Event> assemble(Textbox20Type input, long ingestTime,
      String defaultVis) {

    // A null block throws NullPointerException; any other input yields exactly one event.
    Preconditions.checkNotNull(input);

    SafeEventBuilderBuilder builder = new SafeEventBuilderBuilder(
        EventBuilder.create(PROV_BASE_TYPE).withTimestamp(ingestTime), defaultVis);

    builder.addSafeValue(GEM_TYPE, PROV_DEVICE_ORG_CLASS_TOTAL_SUM_TYPE);

    // The numbered boxes map by position: Textbox21 feeds the mailbox count, 22 BlackBerry, 23
    // RMS, 24 journal, 42 BlackBerry 10 and 14 MDM. This numbering differs from the Textbox26 sums
    // in EmailOrgAssembler.
    builder.addSafeValue(EMAIL_MAILBOX_COUNT, input.getTextbox21());
    builder.addSafeValue(EMAIL_BLACKBERRY_COUNT, input.getTextbox22());
    builder.addSafeValue(EMAIL_RMS_COUNT, input.getTextbox23());
    builder.addSafeValue(EMAIL_JOURNAL_COUNT, input.getTextbox24());
    builder.addSafeValue(EMAIL_BLACKBERRY10_COUNT, input.getTextbox42());
    builder.addSafeValue(EMAIL_MDM_COUNT, input.getTextbox14());

    return Collections.singletonList(builder.build()).iterator();
  }

}
