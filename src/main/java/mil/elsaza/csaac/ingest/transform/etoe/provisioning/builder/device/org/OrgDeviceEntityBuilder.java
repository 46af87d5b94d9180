/*
 * Configures a LinkedListMetricBuilder by passing EMAIL_SERVICE_CLASS first and DUTY_ORG_NAME
 * second, plus the type name opt-provisioning-device-organization; all behaviour comes from the
 * superclass.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.org;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.LinkedListMetricBuilder;

/**
 * Namesake of the entity type opt-provisioning-device-organization
 * 
 */
public class OrgDeviceEntityBuilder extends LinkedListMetricBuilder {
    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";
    public static final String DUTY_ORG_NAME = "DUTY_ORG_NAME";
    public OrgDeviceEntityBuilder() {
        super(EMAIL_SERVICE_CLASS, DUTY_ORG_NAME, "opt-provisioning-device-organization");
    }
}
