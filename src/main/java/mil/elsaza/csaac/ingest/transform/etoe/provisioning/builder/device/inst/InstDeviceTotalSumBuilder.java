/*
 * Fixes the type name opt-provisioning-installation-sum for a LinkedListTotalSumBuilder and adds
 * no behaviour of its own.
 */
package mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.device.inst;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.builder.LinkedListTotalSumBuilder;

public class InstDeviceTotalSumBuilder extends LinkedListTotalSumBuilder {

    public InstDeviceTotalSumBuilder() {
        super("opt-provisioning-installation-sum");
    }
}
