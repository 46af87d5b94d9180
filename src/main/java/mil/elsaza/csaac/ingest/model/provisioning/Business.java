/*
 * An immutable pair of a name and a count; the constructor sets both once, and either may be null.
 */
package mil.elsaza.csaac.ingest.model.provisioning;

public class Business {

    private String name;

    private Long sum;

    public Business(String name, Long sum) {
        this.name = name;
        this.sum = sum;
    }

    public String getName() {
        return name;
    }

    public Long getSum() {
        return sum;
    }
}
