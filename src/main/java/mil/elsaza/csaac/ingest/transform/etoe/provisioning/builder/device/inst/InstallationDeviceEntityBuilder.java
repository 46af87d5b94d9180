/*
 * Configures a LinkedListMetricBuilder by passing two attribute names, EMAIL_SERVICE_CLASS first
 * and DUTY_INSTALLATION_NAME second, plus the type name opt-provisioning-device-installation; all
 * behaviour comes from the superclass.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.inst;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.LinkedListMetricBuilder;

/**
 * Namesake of the entity type opt-provisioning-device-installation
 * 
 */
public class InstallationDeviceEntityBuilder extends LinkedListMetricBuilder {
    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";
    public static final String DUTY_INSTALLATION_NAME = "DUTY_INSTALLATION_NAME";
    public InstallationDeviceEntityBuilder() {
        super(EMAIL_SERVICE_CLASS, DUTY_INSTALLATION_NAME, "opt-provisioning-device-installation");
    }
}
