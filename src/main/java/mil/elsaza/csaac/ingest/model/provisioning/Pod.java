/*
 * Holds one named pod with its list of sub-pods, a Long sum and an installation count, as a
 * mutable bean with getters and setters. The name-only constructor starts the list empty and both
 * counters at zero. The no-argument constructor leaves every field null. Equality and hashing
 * cover all four fields.
 */
package mil.elsaza.csaac.ingest.model.provisioning;

import java.util.ArrayList;
import java.util.List;

public class Pod {

    private String name;
    private List<SubPod> subPods;

    private Long sum;
    private Integer numberOfInstallations;

    /**
     * Every field stays null here, including the list, so getSubPods returns null until setSubPods
     * is called.
     */
    public Pod() {
    }

    /**
     * A Pod built this way can have sub-pods added and its counters incremented without null
     * checks.
     */
    public Pod(String name) {
        this.name = name;
        this.subPods = new ArrayList<>();

        this.sum = 0L;
        this.numberOfInstallations = 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held list itself, so adding to it changes this Pod's equality and hash.
     */
    public List<SubPod> getSubPods() {
        return subPods;
    }

    public void setSubPods(List<SubPod> subPods) {
        this.subPods = subPods;
    }

    public Long getSum() {
        return sum;
    }

    public void setSum(Long sum) {
        this.sum = sum;
    }

    public Integer getNumberOfInstallations() {
        return numberOfInstallations;
    }

    public void setNumberOfInstallations(Integer numberOfInstallations) {
        this.numberOfInstallations = numberOfInstallations;
    }

    /**
     * Pods are equal only when name, count, list and sum all match, where a null field matches
     * only null; instanceof lets subclass instances compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pod)) {
            return false;
        }

        Pod pod = (Pod) o;

        if (name != null ? !name.equals(pod.name) : pod.name != null) {
            return false;
        }
        if (numberOfInstallations != null ? !numberOfInstallations.equals(pod.numberOfInstallations) : pod.numberOfInstallations != null) {
            return false;
        }
        if (subPods != null ? !subPods.equals(pod.subPods) : pod.subPods != null) {
            return false;
        }
        if (sum != null ? !sum.equals(pod.sum) : pod.sum != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, the same rule equals uses, so equal Pods hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (subPods != null ? subPods.hashCode() : 0);
        result = 31 * result + (sum != null ? sum.hashCode() : 0);
        result = 31 * result + (numberOfInstallations != null ? numberOfInstallations.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Pod{" +
                "name='" + name + '\'' +
                ", subPods=" + subPods +
                ", sum=" + sum +
                ", numberOfInstallations=" + numberOfInstallations +
                '}';
    }
}
