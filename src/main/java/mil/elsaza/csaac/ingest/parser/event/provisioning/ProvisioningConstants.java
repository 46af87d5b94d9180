/*
 * Holds the shared event type names, visibility label and delimiters for provisioning parsing.
 * Type names are built by appending suffixes to one base, so related types share a prefix.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning;

/**
 * Provisioning Constants
 */
public class ProvisioningConstants {

    /**
     * Private constructor keeps the class from being instantiated.
     */
    private ProvisioningConstants() {
    }

    public static final String PROV_BASE_TYPE = "opt-provisioning";
    private static final String PROV_DEVICE_CLASS_TYPE = PROV_BASE_TYPE + "-device";
    /**
     * Resolves to "opt-provisioning-device-installation"; the organization type below follows the
     * same pattern.
     */
    public static final String PROV_DEVICE_INST_CLASS_TYPE = PROV_DEVICE_CLASS_TYPE + "-installation";
    public static final String PROV_DEVICE_INST_CLASS_SUM_TYPE = PROV_DEVICE_INST_CLASS_TYPE + "-sum";
    /**
     * Total sums skip the device segment: "opt-provisioning-installation-sum", unlike the
     * per-class "opt-provisioning-device-installation-sum".
     */
    public static final String PROV_DEVICE_INST_CLASS_TOTAL_SUM_TYPE = PROV_BASE_TYPE + "-installation-sum";
    public static final String PROV_DEVICE_ORG_CLASS_TYPE = PROV_DEVICE_CLASS_TYPE + "-organization";
    public static final String PROV_DEVICE_ORG_CLASS_SUM_TYPE = PROV_DEVICE_ORG_CLASS_TYPE + "-sum";
    public static final String PROV_DEVICE_ORG_CLASS_TOTAL_SUM_TYPE = PROV_BASE_TYPE + "-organization-sum";
    /**
     * Private base only; the public blob and denormalized types append their suffix to it.
     */
    private static final String PROV_USER_COUNT_BY_POD_INST_TYPE = PROV_DEVICE_INST_CLASS_TYPE + "-user-count-by-pod";
    /**
     * The event type used for the blobbed flavored EmailUserbyPOD object.
     */
    public static final String PROV_USER_COUNT_BY_POD_INST_TYPE_BLOB = PROV_USER_COUNT_BY_POD_INST_TYPE + "-blob";
    /**
     * The event type used for the denormalized flavored EmailUserByPod object.
     */
    public static final String PROV_USER_COUNT_BY_POD_INST_TYPE_DENORM = PROV_USER_COUNT_BY_POD_INST_TYPE + "-denormalized";

    public static final String PROV_VIS = "U&FOUO";

    public static final String CONST = "CONST";
    public static final String MOST_RECENT = "MOST_RECENT";

    public static final String HEAD_SUFFIX = "-head";

    /**
     * Matches one character that is not an ASCII letter or digit.
     */
    public static final String NON_ALPHA_REGEX = "[^A-Za-z0-9]";

    public static final String NAMES_SUFFIX = "-names";

    public static final String TYPE_DELIM = "-";
    public static final String VALUE_DELIM = ":";
}
