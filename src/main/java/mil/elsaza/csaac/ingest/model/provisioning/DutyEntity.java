/*
 * Holds one provisioning duty record as a mutable bean: an entityType string, a service class name
 * and six per-kind counts (blackberry, journal, mailbox, blackberry10, mdm, rms). Every field
 * except entityType is tagged with @GemAttribute using the matching constant, while equals,
 * hashCode and toString cover all eight fields, including entityType. Unlike ClassEntity, it has
 * no JtoAuth totals, stage or dates, and its count attribute names take an EMAIL_..._COUNT form
 * rather than _SUM.
 */
package mil.elsaza.csaac.ingest.model.provisioning;

import mil.elsaza.csaac.ingest.model.annotations.GemAttribute;

/**
 * Models the provisioning Duty vertex in GEM.
 */
public class DutyEntity {

    /**
     * Same string as ClassEntity.EMAIL_SERVICE_CLASS, so both types tag serviceClass with one
     * attribute name.
     */
    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";

    /**
     * Count attribute names; each string equals its constant's name and is used by exactly one
     * field below.
     */
    public static final String EMAIL_BLACKBERRY_COUNT = "EMAIL_BLACKBERRY_COUNT";
    public static final String EMAIL_JOURNAL_COUNT = "EMAIL_JOURNAL_COUNT";
    public static final String EMAIL_RMS_COUNT = "EMAIL_RMS_COUNT";
    public static final String EMAIL_MAILBOX_COUNT = "EMAIL_MAILBOX_COUNT";
    public static final String EMAIL_BLACKBERRY10_COUNT = "EMAIL_BLACKBERRY10_COUNT";
    public static final String EMAIL_MDM_COUNT = "EMAIL_MDM_COUNT";

    private String entityType;

    @GemAttribute(EMAIL_SERVICE_CLASS)
    private String serviceClass;
    @GemAttribute(EMAIL_BLACKBERRY_COUNT)
    private Integer blackberryCount;
    @GemAttribute(EMAIL_JOURNAL_COUNT)
    private Integer journalCount;
    @GemAttribute(EMAIL_MAILBOX_COUNT)
    private Integer mailboxCount;
    @GemAttribute(EMAIL_BLACKBERRY10_COUNT)
    private Integer blackberry10Count;
    @GemAttribute(EMAIL_MDM_COUNT)
    private Integer mdmCount;
    @GemAttribute(EMAIL_RMS_COUNT)
    private Integer rmsCount;

    /**
     * Leaves all eight fields null until setters assign them.
     */
    public DutyEntity() { }

    /**
     * Counts follow entityType and serviceClass in the order blackberry, journal, mailbox,
     * blackberry10, mdm, rms; with six adjacent Integer parameters, a swapped pair still compiles.
     */
    public DutyEntity(String entityType, String serviceClass, Integer blackberryCount, Integer journalCount,
                      Integer mailboxCount, Integer blackberry10Count, Integer mdmCount, Integer rmsCount) {
        this.entityType = entityType;
        this.serviceClass = serviceClass;
        this.blackberryCount = blackberryCount;
        this.journalCount = journalCount;
        this.mailboxCount = mailboxCount;
        this.blackberry10Count = blackberry10Count;
        this.mdmCount = mdmCount;
        this.rmsCount = rmsCount;
    }

    /**
     * Accessors store and return values unchecked; a null count stays null and is never read as 0
     * here.
     */
    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    public Integer getBlackberryCount() {
        return blackberryCount;
    }

    public void setBlackberryCount(Integer blackberryCount) {
        this.blackberryCount = blackberryCount;
    }

    public Integer getJournalCount() {
        return journalCount;
    }

    public void setJournalCount(Integer journalCount) {
        this.journalCount = journalCount;
    }

    public Integer getMailboxCount() {
        return mailboxCount;
    }

    public void setMailboxCount(Integer mailboxCount) {
        this.mailboxCount = mailboxCount;
    }

    public Integer getBlackberry10Count() {
        return blackberry10Count;
    }

    public void setBlackberry10Count(Integer blackberry10Count) {
        this.blackberry10Count = blackberry10Count;
    }

    public Integer getMdmCount() {
        return mdmCount;
    }

    public void setMdmCount(Integer mdmCount) {
        this.mdmCount = mdmCount;
    }

    public Integer getRmsCount() {
        return rmsCount;
    }

    public void setRmsCount(Integer rmsCount) {
        this.rmsCount = rmsCount;
    }

    /**
     * Equal when all eight fields match, with two nulls counting as a match; boxed counts go
     * through equals, so values outside the Integer cache still compare by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DutyEntity)) return false;

        DutyEntity that = (DutyEntity) o;

        if (blackberry10Count != null ? !blackberry10Count.equals(that.blackberry10Count) : that.blackberry10Count != null)
            return false;
        if (blackberryCount != null ? !blackberryCount.equals(that.blackberryCount) : that.blackberryCount != null)
            return false;
        if (entityType != null ? !entityType.equals(that.entityType) : that.entityType != null) return false;
        if (journalCount != null ? !journalCount.equals(that.journalCount) : that.journalCount != null) return false;
        if (mailboxCount != null ? !mailboxCount.equals(that.mailboxCount) : that.mailboxCount != null) return false;
        if (mdmCount != null ? !mdmCount.equals(that.mdmCount) : that.mdmCount != null) return false;
        if (rmsCount != null ? !rmsCount.equals(that.rmsCount) : that.rmsCount != null) return false;
        if (serviceClass != null ? !serviceClass.equals(that.serviceClass) : that.serviceClass != null) return false;

        return true;
    }

    /**
     * Combines the same eight fields as equals with the multiply-by-31 fold, a null counting as 0;
     * for example, with only entityType set, the result is entityType.hashCode() times 31 to the
     * 7th power, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = entityType != null ? entityType.hashCode() : 0;
        result = 31 * result + (serviceClass != null ? serviceClass.hashCode() : 0);
        result = 31 * result + (blackberryCount != null ? blackberryCount.hashCode() : 0);
        result = 31 * result + (journalCount != null ? journalCount.hashCode() : 0);
        result = 31 * result + (mailboxCount != null ? mailboxCount.hashCode() : 0);
        result = 31 * result + (blackberry10Count != null ? blackberry10Count.hashCode() : 0);
        result = 31 * result + (mdmCount != null ? mdmCount.hashCode() : 0);
        result = 31 * result + (rmsCount != null ? rmsCount.hashCode() : 0);
        return result;
    }

    /**
     * Debug string of all eight fields, with the two string fields in single quotes and the counts
     * bare.
     */
    @Override
    public String toString() {
        return "DutyEntity{" +
                "entityType='" + entityType + '\'' +
                ", serviceClass='" + serviceClass + '\'' +
                ", blackberryCount=" + blackberryCount +
                ", journalCount=" + journalCount +
                ", mailboxCount=" + mailboxCount +
                ", blackberry10Count=" + blackberry10Count +
                ", mdmCount=" + mdmCount +
                ", rmsCount=" + rmsCount +
                '}';
    }
}
