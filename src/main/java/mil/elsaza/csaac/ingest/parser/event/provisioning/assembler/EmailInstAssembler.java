/*
 * Builds events from one email-service-class element of the installation report. When the element
 * carries the optional Textbox43 summary block, the first event is a summary of per-class totals.
 * After it comes one event per duty installation, holding that installation's counts. Every event
 * shares the same base type, ingest timestamp and default visibility, and carries the service
 * class value so related events can be grouped. A GEM_TYPE field marks each event as either the
 * summary or a per-installation record.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.assembler;

import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_BASE_TYPE;
import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_DEVICE_INST_CLASS_SUM_TYPE;
import static mil.elsaza.csaac.ingest.parser.event.provisioning.ProvisioningConstants.PROV_DEVICE_INST_CLASS_TYPE;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kronos.core.Event;
import kronos.core.EventBuilder;

import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation.DutyInstallationNameType;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation.EMAILSERVICECLASS1Type;
import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation.Textbox43Type;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmailInstAssembler implements Assembler<EMAILSERVICECLASS1Type> {

    private static final Logger LOG = LoggerFactory.getLogger(EmailInstAssembler.class);

    /**
     * Field keys written into the built events. GEM_TYPE holds the marker that separates summary
     * events from per-installation events.
     */
    public static final String GEM_TYPE = "GEM_TYPE";
    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";
    /**
     * The *_SUM keys appear only on the summary event.
     */
    public static final String EMAIL_SERVICE_CLASS_MB_SUM = "EMAIL_SERVICE_CLASS_MB_SUM";
    public static final String EMAIL_SERVICE_CLASS_BB_SUM = "EMAIL_SERVICE_CLASS_BB_SUM";
    public static final String EMAIL_SERVICE_CLASS_RMS_SUM = "EMAIL_SERVICE_CLASS_RMS_SUM";
    public static final String EMAIL_SERVICE_CLASS_JN_SUM = "EMAIL_SERVICE_CLASS_JN_SUM";
    public static final String EMAIL_SERVICE_CLASS_BB10_SUM = "EMAIL_SERVICE_CLASS_BB10_SUM";
    public static final String EMAIL_SERVICE_CLASS_MDM_SUM = "EMAIL_SERVICE_CLASS_MDM_SUM";
    public static final String DUTY_INSTALLATION_NAME = "DUTY_INSTALLATION_NAME";
    /**
     * The *_COUNT keys appear only on the per-installation events.
     */
    public static final String EMAIL_BLACKBERRY_COUNT = "EMAIL_BLACKBERRY_COUNT";
    public static final String EMAIL_JOURNAL_COUNT = "EMAIL_JOURNAL_COUNT";
    public static final String EMAIL_RMS_COUNT = "EMAIL_RMS_COUNT";
    public static final String EMAIL_MAILBOX_COUNT = "EMAIL_MAILBOX_COUNT";
    public static final String EMAIL_BLACKBERRY10_COUNT = "EMAIL_BLACKBERRY10_COUNT";
    public static final String EMAIL_MDM_COUNT = "EMAIL_MDM_COUNT";

    @Override
    public Iterator<Event> assemble(EMAILSERVICECLASS1Type input, long ingestTime, String defaultVis) {

        // A null input fails immediately with a NullPointerException instead of producing an empty
        // result.
        Preconditions.checkNotNull(input);

        List<Event> events = new ArrayList<>();

        // The service class is read once and copied into every event, including each
        // per-installation event.
        String emailServiceClass = input.getEMAILSERVICECLASS1();
        Textbox43Type sums = input.getTextbox43();
        // The summary block is optional. Without it, only per-installation events are produced.
        if (null != sums) {

            SafeEventBuilderBuilder sumBuilder = new SafeEventBuilderBuilder(EventBuilder.create(PROV_BASE_TYPE)
                    .withTimestamp(ingestTime), defaultVis);
            sumBuilder.addSafeValue(GEM_TYPE, PROV_DEVICE_INST_CLASS_SUM_TYPE);
            sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS, emailServiceClass);
            // Each sum is tied to a specific generated getter, and the getter numbers do not
            // follow the key order (BB10 uses 57, MDM uses 53). Any change must therefore keep
            // these pairings as they are.
            sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_MB_SUM, sums.getTextbox44());
            sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_BB_SUM, sums.getTextbox45());
            sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_RMS_SUM, sums.getTextbox46());
            sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_JN_SUM, sums.getTextbox47());
            sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_BB10_SUM, sums.getTextbox57());
            sumBuilder.addSafeValue(EMAIL_SERVICE_CLASS_MDM_SUM, sums.getTextbox53());
            events.add(sumBuilder.build());
        }
        // Without an installation collection, no per-installation events are built.
        if (null != input.getDutyInstallationNameCollection()) {
            List<DutyInstallationNameType> installations = input.getDutyInstallationNameCollection().getDutyInstallationName();

            // Produces one event per installation, in list order, each from a fresh builder so no
            // fields leak between events.
            for (DutyInstallationNameType installation : installations) {
                SafeEventBuilderBuilder builder = new SafeEventBuilderBuilder(EventBuilder.create(PROV_BASE_TYPE)
                        .withTimestamp(ingestTime), defaultVis);
                builder.addSafeValue(GEM_TYPE, PROV_DEVICE_INST_CLASS_TYPE);
                builder.addSafeValue(EMAIL_SERVICE_CLASS, emailServiceClass);
                builder.addSafeValue(DUTY_INSTALLATION_NAME, installation.getDutyInstallationName());
                builder.addSafeValue(EMAIL_BLACKBERRY_COUNT, installation.getBlackBerry1());
                builder.addSafeValue(EMAIL_JOURNAL_COUNT, installation.getEmailJournaled1());
                builder.addSafeValue(EMAIL_RMS_COUNT, installation.getEmailRms1());
                builder.addSafeValue(EMAIL_MAILBOX_COUNT, installation.getMailbox1());
                builder.addSafeValue(EMAIL_BLACKBERRY10_COUNT, installation.getBB101());
                builder.addSafeValue(EMAIL_MDM_COUNT, installation.getMDM1());
                events.add(builder.build());
            }
        }
        // Example: with a summary block and three installations, the iterator yields four events,
        // summary first. With neither present, it yields none.
        return events.iterator();
    }
}
