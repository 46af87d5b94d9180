/*
 * Configures a LinkedListNamedSumBuilder by handing its constructor the attribute name
 * EMAIL_SERVICE_CLASS and the type name opt-provisioning-device-organization-sum; all behaviour
 * comes from the superclass.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.org;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.LinkedListNamedSumBuilder;

/**
 * Namesake of the entity type opt-provisioning-device-organization-sum
 *
 */
public class OrgDeviceClassSumBuilder extends LinkedListNamedSumBuilder {
    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";
    public OrgDeviceClassSumBuilder() {
        super(EMAIL_SERVICE_CLASS, "opt-provisioning-device-organization-sum");
    }
}
