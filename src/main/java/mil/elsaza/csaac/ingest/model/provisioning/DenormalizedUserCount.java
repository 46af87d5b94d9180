/*
 * Holds one user count together with the pod, subPod, installation and business it belongs to, as
 * a mutable bean with value equality and a natural ordering. equals, hashCode and compareTo all
 * use the same five fields, so sorting and hashing agree on which records are duplicates.
 */
package mil.elsaza.csaac.ingest.model.provisioning;

/**
 * Used for denormalizing a user count across pods, subpods, etc.
 */
public class DenormalizedUserCount implements Comparable {

    /**
     * Any of the five fields may be null through the no-argument constructor or setters, but
     * compareTo dereferences each one, so sorting needs them all set.
     */
    private String pod;
    private String subPod;
    private String installation;
    private String business;
    private Long userCount;

    public DenormalizedUserCount() { }

    public DenormalizedUserCount(String pod, String subPod, String installation, String business, Long userCount) {
        this.pod = pod;
        this.subPod = subPod;
        this.installation = installation;
        this.business = business;
        this.userCount = userCount;
    }

    public String getPod() {
        return pod;
    }

    public void setPod(String pod) {
        this.pod = pod;
    }

    public String getSubPod() {
        return subPod;
    }

    public void setSubPod(String subPod) {
        this.subPod = subPod;
    }

    public String getInstallation() {
        return installation;
    }

    public void setInstallation(String installation) {
        this.installation = installation;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public Long getUserCount() {
        return userCount;
    }

    public void setUserCount(Long userCount) {
        this.userCount = userCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DenormalizedUserCount)) return false;

        DenormalizedUserCount that = (DenormalizedUserCount) o;

        if (business != null ? !business.equals(that.business) : that.business != null) return false;
        if (installation != null ? !installation.equals(that.installation) : that.installation != null) return false;
        if (pod != null ? !pod.equals(that.pod) : that.pod != null) return false;
        if (subPod != null ? !subPod.equals(that.subPod) : that.subPod != null) return false;
        if (userCount != null ? !userCount.equals(that.userCount) : that.userCount != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = pod != null ? pod.hashCode() : 0;
        result = 31 * result + (subPod != null ? subPod.hashCode() : 0);
        result = 31 * result + (installation != null ? installation.hashCode() : 0);
        result = 31 * result + (business != null ? business.hashCode() : 0);
        result = 31 * result + (userCount != null ? userCount.hashCode() : 0);
        return result;
    }

    /**
     * Orders by pod, then subPod, installation, userCount and finally business, each in its
     * natural order; for example, with the same pod, subPod and installation, counts 5 and 12 put
     * the 5 first before business is looked at. A null field on either side throws
     * NullPointerException, and an argument that is not a DenormalizedUserCount, including null,
     * returns -1.
     */
    @Override
    public int compareTo(Object o) {
        if (!(o instanceof DenormalizedUserCount))
            return -1;

        DenormalizedUserCount other = (DenormalizedUserCount) o;

        int res = this.pod.compareTo(other.pod);
        if (res != 0)
            return res;

        res = this.subPod.compareTo(other.subPod);
        if (res != 0)
            return res;

        res = this.installation.compareTo(other.installation);
        if (res != 0)
            return res;

        // userCount is compared numerically as a Long, so 9 sorts before 10, unlike the string
        // comparisons above.
        res = this.userCount.compareTo(other.userCount);
        if (res != 0)
            return res;

        return this.business.compareTo(other.business);
    }

    /**
     * userCount is printed inside single quotes like the string fields.
     */
    @Override
    public String toString() {
        return "DenormalizedUserCount{" +
                "pod='" + pod + '\'' +
                ", subPod='" + subPod + '\'' +
                ", installation='" + installation + '\'' +
                ", business='" + business + '\'' +
                ", userCount='" + userCount + '\'' +
                '}';
    }
}
