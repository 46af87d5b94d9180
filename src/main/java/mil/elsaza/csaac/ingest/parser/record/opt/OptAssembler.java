/*
 * Turns one unmarshalled send-test or read-test object into a single flat map of upper-case keys,
 * with nested maps for its sub-elements. The two public `assemble` overloads copy shared fields
 * under the same keys, then add type-specific ones. A send test adds tick timings and delivery
 * details, while a read test adds time-to-open and routing paths. Both call the private overloads
 * to build nested maps for routing paths and summary metrics. `OPT_TYPE` is the data type plus a
 * "-send" or "-read" suffix, and `HOME_POD` is derived from the home-pod host name by
 * `getPodName`. Each public overload returns an iterator over exactly one map.
 */
package mil.elsaza.csaac.ingest.parser.record.opt;

import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.record.opt.generated.RoutingPathType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.ServerType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.SummaryMetricType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.read.MessageReadTestType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.send.DeliveryDetailType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.send.PassiveSendTestType;
import mil.elsaza.csaac.ingest.parser.util.SafeMapBuilder;

public class OptAssembler {

    public static final String OPT_TYPE = "TYPE";
    public static final String OPT_READ_SUFFIX = "-read";
    public static final String OPT_SEND_SUFFIX = "-send";
    public static final String ATTACHMENT_COUNT = "ATTACHMENT_COUNT";
    public static final String CLOSE_TICKS = "CLOSE_TICKS";
    public static final String CONNECTION_MODE = "CONNECTION_MODE";
    public static final String CURRENT_LOCATION = "CURRENT_LOCATION";
    public static final String CUSTOMER = "CUSTOMER";
    public static final String DEVICE_CATEGORY = "DEVICE_CATEGORY";
    public static final String DEVICE_LOCATION = "DEVICE_LOCATION";
    public static final String DISCONNECTED_TIME = "DISCONNECTED_TIME";
    public static final String EMAIL_RECIPIENT_COUNT = "EMAIL_RECIPIENT_COUNT";
    public static final String EMAIL_SIGNED = "EMAIL_SIGNED";
    public static final String EMAIL_STATUS = "EMAIL_STATUS";
    public static final String EMAIL_TEST_TYPE = "EMAIL_TEST_TYPE";
    public static final String ENCRYPTED = "ENCRYPTED";
    public static final String HOME_POD = "HOME_POD";
    public static final String HOME_POD_FQDN = "HOME_POD_FQDN";
    public static final String HOSTNAME_SRC = "HOSTNAME_SRC";
    public static final String INBOX_TICKS = "INBOX_TICKS";
    public static final String INSTANCE_NAME = "INSTANCE_NAME";
    public static final String MESSAGE_SIZE = "MESSAGE_SIZE";
    public static final String NETWORK_ADAPTERS_UP = "NETWORK_ADAPTERS_UP";
    public static final String OUTBOX_TICKS = "OUTBOX_TICKS";
    public static final String OUTBOX_TO_INBOX = "OUTBOX_TO_INBOX";
    public static final String OUTBOX_TO_SENT = "OUTBOX_TO_SENT";
    public static final String SEND_ROUTE = "SEND_ROUTE";
    public static final String READ_ROUTE = "READ_ROUTE";
    public static final String SENDER_EMAIL_ADDRESS = "SENDER_EMAIL_ADDRESS";
    public static final String SENSOR_EVENT_COUNT = "SENSOR_EVENT_COUNT";
    public static final String SENT_TICKS = "SENT_TICKS";
    public static final String SESSION_DISCONNECT_TIME = "SESSION_DISCONNECT_TIME";
    public static final String START_DATETIME_LOCAL = "START_DATETIME_LOCAL";
    public static final String START_DATETIME = "START_DATETIME";
    public static final String START_TICKS = "START_TICKS";
    public static final String STATUS_COUNTER_NAME = "STATUS_COUNTER_NAME";
    public static final String SUMMARY_TYPE = "SUMMARY_TYPE";
    public static final String TIME_TO_OPEN = "TIME_TO_OPEN";
    public static final String TIMEOUT_TICKS = "TIMEOUT_TICKS";
    public static final String TTD = "TTD";
    public static final String TTO = "TTO";
    public static final String UUID = "UUID";
    public static final String VERSION_PRODUCT = "VERSION_PRODUCT";
    public static final String WORKSTATION_DOMAIN = "WORKSTATION_DOMAIN";

    /**
     * Pod names are taken from host names like "mail-xxxx01.domain" (3 or 4 letters, upper-cased),
     * or accepted as-is when already an upper-case name with optional digits; otherwise UNKNOWN.
     */
    private static final Pattern HOMEPOD_PATTERN = Pattern.compile("mail-([a-zA-Z]{3,4})[0-9]*\\..*");
    private static final Pattern UPPER_CASE_POD_PATTERN = Pattern.compile("[A-Z]+[0-9]*");

    public Iterator<Map<String, Object>> assemble(PassiveSendTestType input, String dataType) {
        // A null input throws `NullPointerException` before any map is built.
        Preconditions.checkNotNull(input);

        // Primary Keys
        SafeMapBuilder safeMapBuilder = new SafeMapBuilder();
        // For data type "opt" this stores "opt-send".
        safeMapBuilder.putSafe(OPT_TYPE, dataType + OPT_SEND_SUFFIX);
        safeMapBuilder.putSafe(ATTACHMENT_COUNT, input.getAttachments());
        safeMapBuilder.putSafe(CONNECTION_MODE, input.getConnectionMode());
        safeMapBuilder.putSafe(CURRENT_LOCATION, input.getCurrentLocation());
        safeMapBuilder.putSafe(CUSTOMER, input.getCustomer());
        safeMapBuilder.putSafe(DISCONNECTED_TIME, input.getDisconnectedSeconds());
        safeMapBuilder.putSafe(ENCRYPTED, input.getEncrypted());
        // The derived pod name goes under `HOME_POD`, and the unchanged host name goes under
        // `HOME_POD_FQDN` just below.
        safeMapBuilder.putSafe(HOME_POD, getPodName(input.getHomePOD()));

        safeMapBuilder.putSafe(HOME_POD_FQDN, input.getHomePOD());
        safeMapBuilder.putSafe(HOSTNAME_SRC, input.getHostname());
        safeMapBuilder.putSafe(INBOX_TICKS, input.getInboxTicks());
        safeMapBuilder.putSafe(CLOSE_TICKS, input.getInspectorCloseTicks());
        safeMapBuilder.putSafe(START_DATETIME_LOCAL, input.getLocalTestTime());
        safeMapBuilder.putSafe(MESSAGE_SIZE, input.getMessageSize());
        safeMapBuilder.putSafe(NETWORK_ADAPTERS_UP, input.getNetworkAdaptersUp());
        safeMapBuilder.putSafe(OUTBOX_TICKS, input.getOutboxTicks());
        safeMapBuilder.putSafe(OUTBOX_TO_INBOX, input.getOutboxToInboxDuration());
        safeMapBuilder.putSafe(OUTBOX_TO_SENT, input.getOutboxToSentDuration());
        safeMapBuilder.putSafe(DEVICE_LOCATION, input.getPhysicalLocation());
        safeMapBuilder.putSafe(EMAIL_RECIPIENT_COUNT, input.getRecipients());
        safeMapBuilder.putSafe(SENT_TICKS, input.getSentTicks());
        safeMapBuilder.putSafe(SESSION_DISCONNECT_TIME, input.getSessionDisconnectedSeconds());
        safeMapBuilder.putSafe(EMAIL_SIGNED, input.getSigned());
        safeMapBuilder.putSafe(START_TICKS, input.getStartTicks());
        safeMapBuilder.putSafe(EMAIL_STATUS, input.getStatus());
        safeMapBuilder.putSafe(EMAIL_TEST_TYPE, input.getTestType());
        safeMapBuilder.putSafe(TIMEOUT_TICKS, input.getTimedOutTicks());
        safeMapBuilder.putSafe(TTD, input.getTTD());
        safeMapBuilder.putSafe(TTO, input.getTTO());
        safeMapBuilder.putSafe(UUID, input.getUniqueID());
        safeMapBuilder.putSafe(SENDER_EMAIL_ADDRESS, input.getUser());
        safeMapBuilder.putSafe(START_DATETIME, input.getUTCTestTime());
        safeMapBuilder.putSafe(VERSION_PRODUCT, input.getVersion());
        safeMapBuilder.putSafe(WORKSTATION_DOMAIN, input.getWorkstationDomain());

        // Subtypes
        for (DeliveryDetailType deliveryDetail : input.getDeliveryDetail()) {
            if (null != deliveryDetail) {
                SafeMapBuilder deliveryDetailBuilder = new SafeMapBuilder();
                deliveryDetailBuilder.putSafe("DELIVERY_TICKS", deliveryDetail.getDeliveryTicks());
                deliveryDetailBuilder.putSafe("RECIPIENT", deliveryDetail.getRecipient());
                deliveryDetailBuilder.putSafe("STATUS", deliveryDetail.getStatus());
                // The routing path is optional here, so it is only nested when present.
                if (null != deliveryDetail.getRoutingPath())
                    deliveryDetailBuilder.putSafe("ROUTING_PATH", assemble(deliveryDetail.getRoutingPath()));

                safeMapBuilder.putSafe("DELIVERY_DETAIL", deliveryDetailBuilder.build());
            }
        }

        // Each non-null summary metric becomes its own nested map under "SUMMARY_METRIC".
        for (SummaryMetricType summaryMetric : input.getSummaryMetric()) {
            if (null != summaryMetric)
                safeMapBuilder.putSafe("SUMMARY_METRIC", assemble(summaryMetric));
        }
        return Collections.singletonList(safeMapBuilder.build()).iterator();
    }

    public Iterator<Map<String, Object>> assemble(MessageReadTestType input, String dataType) {
        Preconditions.checkNotNull(input);

        // Primary Keys
        SafeMapBuilder safeMapBuilder = new SafeMapBuilder();
        // For data type "opt" this stores "opt-read". The key set differs from the send overload:
        // no tick fields, plus `TIME_TO_OPEN`.
        safeMapBuilder.putSafe(OPT_TYPE, dataType + OPT_READ_SUFFIX);
        safeMapBuilder.putSafe(ATTACHMENT_COUNT, input.getAttachments());
        safeMapBuilder.putSafe(CONNECTION_MODE, input.getConnectionMode());
        safeMapBuilder.putSafe(CURRENT_LOCATION, input.getCurrentLocation());
        safeMapBuilder.putSafe(CUSTOMER, input.getCustomer());
        safeMapBuilder.putSafe(DISCONNECTED_TIME, input.getDisconnectedSeconds());
        safeMapBuilder.putSafe(ENCRYPTED, input.getEncrypted());
        safeMapBuilder.putSafe(HOME_POD, getPodName(input.getHomePOD()));
        safeMapBuilder.putSafe(HOME_POD_FQDN, input.getHomePOD());
        safeMapBuilder.putSafe(HOSTNAME_SRC, input.getHostname());
        safeMapBuilder.putSafe(START_DATETIME_LOCAL, input.getLocalTestTime());
        safeMapBuilder.putSafe(MESSAGE_SIZE, input.getMessageSize());
        safeMapBuilder.putSafe(NETWORK_ADAPTERS_UP, input.getNetworkAdaptersUp());
        safeMapBuilder.putSafe(EMAIL_RECIPIENT_COUNT, input.getRecipients());
        safeMapBuilder.putSafe(SESSION_DISCONNECT_TIME, input.getSessionDisconnectedSeconds());
        safeMapBuilder.putSafe(EMAIL_SIGNED, input.getSigned());
        safeMapBuilder.putSafe(EMAIL_STATUS, input.getStatus());
        safeMapBuilder.putSafe(TIME_TO_OPEN, input.getTimeToOpen());
        safeMapBuilder.putSafe(UUID, input.getUniqueID());
        safeMapBuilder.putSafe(SENDER_EMAIL_ADDRESS, input.getUser());
        safeMapBuilder.putSafe(START_DATETIME, input.getUTCTestTime());
        safeMapBuilder.putSafe(VERSION_PRODUCT, input.getVersion());
        safeMapBuilder.putSafe(WORKSTATION_DOMAIN, input.getWorkstationDomain());

        // Subtypes
        for (RoutingPathType routingPath : input.getRoutingPath()) {
            if (null != routingPath)
                safeMapBuilder.putSafe("ROUTING_PATH", assemble(routingPath));
        }

        for (SummaryMetricType summaryMetric : input.getSummaryMetric()) {
            if (null != summaryMetric)
                safeMapBuilder.putSafe("SUMMARY_METRIC", assemble(summaryMetric));
        }
        return Collections.singletonList(safeMapBuilder.build()).iterator();
    }

    /**
     * Builds a nested map rather than an iterator so it can sit inside a top-level record. Each
     * server contributes an "ORDER"/"NAME" map under "SERVER", in list order. Unlike the callers'
     * loops, this one has no null check on its elements.
     */
    private Map<String, Object> assemble(RoutingPathType input) {
        SafeMapBuilder safeMapBuilder = new SafeMapBuilder();
        for (ServerType server : input.getServer()) {
            SafeMapBuilder serverMapBuilder = new SafeMapBuilder();
            serverMapBuilder.putSafe("ORDER", server.getOrder());
            serverMapBuilder.putSafe("NAME", server.getName());
            safeMapBuilder.putSafe("SERVER", serverMapBuilder.build());
        }
        return safeMapBuilder.build();
    }

    /**
     * Maps a summary metric's five attributes to their record keys. The metric's value attribute
     * is stored as `SENSOR_EVENT_COUNT`.
     */
    private Map<String, Object> assemble(SummaryMetricType input) {
        SafeMapBuilder safeMapBuilder = new SafeMapBuilder();
        safeMapBuilder.putSafe(DEVICE_CATEGORY, input.getCategory());
        safeMapBuilder.putSafe(SENSOR_EVENT_COUNT, input.getValueAttribute());
        safeMapBuilder.putSafe(STATUS_COUNTER_NAME, input.getCounter());
        safeMapBuilder.putSafe(INSTANCE_NAME, input.getInstance());
        safeMapBuilder.putSafe(SUMMARY_TYPE, input.getSummaryType());
        return safeMapBuilder.build();
    }

    /**
     * Examples: "mail-abcd01.example" matches the first pattern and gives "ABCD". "POD12" fails it
     * but matches the upper-case pattern and is returned unchanged. "mail-abcde.x" (five letters),
     * "mail-ab1.x" (two letters) and null all give "UNKNOWN".
     */
    public static String getPodName(String fullyQName) {
        if (fullyQName == null) {
            return "UNKNOWN";
        }
        Matcher matcher = HOMEPOD_PATTERN.matcher(fullyQName);
        // `matches()` requires the entire host name to fit, not just a prefix.
        if (matcher.matches()) {
            return matcher.group(1).toUpperCase(Locale.ROOT);
        }
        matcher = UPPER_CASE_POD_PATTERN.matcher(fullyQName);
        if (matcher.matches()) {
            return fullyQName;
        }
        return "UNKNOWN";
    }


}
