/*
 * Groups Installation entries under a name, with a total that starts at zero and changes only
 * through setSum.
 */
package mil.elsaza.csaac.ingest.model.provisioning;

import java.util.ArrayList;
import java.util.List;

public class SubPod {

    private String name;
    private List<Installation> installations;

    private Long sum;

    public SubPod(String name) {
        this.name = name;
        this.installations = new ArrayList<>();

        this.sum = 0L;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list; callers add installations to it directly.
     */
    public List<Installation> getInstallations() {
        return installations;
    }

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }
}
