/*
 * Holds a list of Pod entries and a total that starts at zero. The list is returned live for
 * callers to fill, and callers set the total.
 */
package mil.elsaza.csaac.ingest.model.provisioning;

import java.util.ArrayList;
import java.util.List;

public class PodUserCounts {

    private List<Pod> pods;

    private Long sum;

    public PodUserCounts() {
        this.pods = new ArrayList<>();

        this.sum = 0L;
    }

    public List<Pod> getPods() {
        return pods;
    }

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }
}
