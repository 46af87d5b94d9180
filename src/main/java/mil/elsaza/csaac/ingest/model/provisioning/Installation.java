/*
 * Groups Business entries under a name, with a total that starts at zero. The total changes only
 * through setSum and is never derived from the list here.
 */
package mil.elsaza.csaac.ingest.model.provisioning;

import java.util.ArrayList;
import java.util.List;

public class Installation {

    private String name;
    private List<Business> businesses;

    private Long sum;

    public Installation(String name) {
        this.name = name;
        this.businesses = new ArrayList<>();

        this.sum = 0L;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list rather than a copy, so callers add entries by changing it directly.
     */
    public List<Business> getBusinesses() {
        return businesses;
    }

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }
}
