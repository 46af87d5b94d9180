/*
 * Fixes the type name opt-provisioning-organization-sum for a LinkedListTotalSumBuilder and adds
 * no behaviour of its own.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.org;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.LinkedListTotalSumBuilder;

public class OrgDeviceTotalSumBuilder extends LinkedListTotalSumBuilder {

    public OrgDeviceTotalSumBuilder() {
        super("opt-provisioning-organization-sum");
    }
}
