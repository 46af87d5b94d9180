/*
 * Configures a LinkedListNamedSumBuilder by handing its constructor the attribute name
 * EMAIL_SERVICE_CLASS and the type name opt-provisioning-device-installation-sum; all behaviour
 * comes from the superclass.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.inst;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.LinkedListNamedSumBuilder;

/**
 * Namesake of the entity type opt-provisioning-device-installation-sum
 *
 */
public class InstDeviceClassSumBuilder extends LinkedListNamedSumBuilder {
    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";
    public InstDeviceClassSumBuilder() {
        super(EMAIL_SERVICE_CLASS, "opt-provisioning-device-installation-sum");
    }
}
