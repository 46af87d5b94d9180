/*
 * Holds one provisioning class record as a mutable bean: a service class name, a stage from
 * ClassStage, start and end values, and a paired count and JtoAuth total for each of six kinds
 * (blackberry, journal, mailbox, blackberry10, mdm, rms). Each field is tagged with @GemAttribute
 * carrying the matching public constant, so the attribute names sit in one place beside the
 * fields. equals, hashCode and toString all cover the same sixteen fields, so two instances built
 * from the same values compare equal and hash alike.
 */
package mil.elsaza.csaac.ingest.model.provisioning;

import mil.elsaza.csaac.ingest.model.annotations.GemAttribute;

/**
 * Models the provisioning Class vertex in GEM.
 */
public class ClassEntity {

    public static final String EMAIL_SERVICE_CLASS = "EMAIL_SERVICE_CLASS";
    public static final String EMAIL_SERVICE_CLASS_STAGE= "EMAIL_SERVICE_CLASS_STAGE";
    public static final String START_DATE = "START_DATE";
    public static final String END_DATE = "END_DATE";
    public static final String EMAIL_SERVICE_CLASS_MB_SUM = "EMAIL_SERVICE_CLASS_MB_SUM";
    public static final String EMAIL_SERVICE_CLASS_BB_SUM = "EMAIL_SERVICE_CLASS_BB_SUM";
    public static final String EMAIL_SERVICE_CLASS_RMS_SUM = "EMAIL_SERVICE_CLASS_RMS_SUM";
    public static final String EMAIL_SERVICE_CLASS_JN_SUM = "EMAIL_SERVICE_CLASS_JN_SUM";
    public static final String EMAIL_SERVICE_CLASS_BB10_SUM = "EMAIL_SERVICE_CLASS_BB10_SUM";
    public static final String EMAIL_SERVICE_CLASS_MDM_SUM = "EMAIL_SERVICE_CLASS_MDM_SUM";

    /**
     * The AUTH_SUM names pair one for one with the SUM names above; each kind gets a Count field
     * tagged with its SUM name and a JtoAuth field tagged with its AUTH_SUM name.
     */
    public static final String EMAIL_SERVICE_CLASS_MB_AUTH_SUM = "EMAIL_SERVICE_CLASS_MB_AUTH_SUM";
    public static final String EMAIL_SERVICE_CLASS_BB_AUTH_SUM = "EMAIL_SERVICE_CLASS_BB_AUTH_SUM";
    public static final String EMAIL_SERVICE_CLASS_RMS_AUTH_SUM = "EMAIL_SERVICE_CLASS_RMS_AUTH_SUM";
    public static final String EMAIL_SERVICE_CLASS_JN_AUTH_SUM = "EMAIL_SERVICE_CLASS_JN_AUTH_SUM";
    public static final String EMAIL_SERVICE_CLASS_BB10_AUTH_SUM = "EMAIL_SERVICE_CLASS_BB10_AUTH_SUM";
    public static final String EMAIL_SERVICE_CLASS_MDM_AUTH_SUM = "EMAIL_SERVICE_CLASS_MDM_AUTH_SUM";

    /**
     * Stages a class can carry; classStage may also be null, which equals and hashCode treat as
     * its own value, distinct from UNKNOWN.
     */
    public enum ClassStage {
        SUSTAINMENT, ONBOARDING, PILOT, NEWPILOT, UNKNOWN
    }

    /**
     * EMAIL_SERVICE_CLASS is the same string DutyEntity uses for its serviceClass, so both types
     * tag that field with one attribute name.
     */
    @GemAttribute(EMAIL_SERVICE_CLASS)
    private String serviceClass;
    @GemAttribute(EMAIL_SERVICE_CLASS_STAGE)
    private ClassStage classStage;
    /**
     * Dates are boxed Long, so a missing value stays null rather than defaulting to zero.
     */
    @GemAttribute(START_DATE)
    private Long startDate;
    @GemAttribute(END_DATE)
    private Long endDate;

    /**
     * Counts and JtoAuth totals are boxed Integer for the same reason; nothing in this class turns
     * a null count into 0.
     */
    @GemAttribute(EMAIL_SERVICE_CLASS_BB_SUM)
    private Integer blackberryCount;
    @GemAttribute(EMAIL_SERVICE_CLASS_BB_AUTH_SUM)
    private Integer blackberryJtoAuth;

    @GemAttribute(EMAIL_SERVICE_CLASS_JN_SUM)
    private Integer journalCount;
    @GemAttribute(EMAIL_SERVICE_CLASS_JN_AUTH_SUM)
    private Integer journalJtoAuth;

    @GemAttribute(EMAIL_SERVICE_CLASS_MB_SUM)
    private Integer mailboxCount;
    @GemAttribute(EMAIL_SERVICE_CLASS_MB_AUTH_SUM)
    private Integer mailboxJtoAuth;

    @GemAttribute(EMAIL_SERVICE_CLASS_BB10_SUM)
    private Integer blackberry10Count;
    @GemAttribute(EMAIL_SERVICE_CLASS_BB10_AUTH_SUM)
    private Integer blackberry10JtoAuth;

    @GemAttribute(EMAIL_SERVICE_CLASS_MDM_SUM)
    private Integer mdmCount;
    @GemAttribute(EMAIL_SERVICE_CLASS_MDM_AUTH_SUM)
    private Integer mdmJtoAuth;

    @GemAttribute(EMAIL_SERVICE_CLASS_RMS_SUM)
    private Integer rmsCount;
    @GemAttribute(EMAIL_SERVICE_CLASS_RMS_AUTH_SUM)
    private Integer rmsJtoAuth;

    /**
     * Every field starts null until a setter assigns it.
     */
    public ClassEntity() { }

    /**
     * Arguments run serviceClass, classStage, startDate, endDate, then for each kind a count
     * followed by its JtoAuth, in the order blackberry, journal, mailbox, blackberry10, mdm, rms;
     * with twelve adjacent Integer parameters, a swapped pair still compiles, so match this order
     * exactly.
     */
    public ClassEntity(String serviceClass, ClassStage classStage, Long startDate, Long endDate, Integer blackberryCount,
                       Integer blackberryJtoAuth, Integer journalCount, Integer journalJtoAuth, Integer mailboxCount,
                       Integer mailboxJtoAuth, Integer blackberry10Count, Integer blackberry10JtoAuth, Integer mdmCount,
                       Integer mdmJtoAuth, Integer rmsCount, Integer rmsJtoAuth) {
        this.serviceClass = serviceClass;
        this.classStage = classStage;
        this.startDate = startDate;
        this.endDate = endDate;
        this.blackberryCount = blackberryCount;
        this.blackberryJtoAuth = blackberryJtoAuth;
        this.journalCount = journalCount;
        this.journalJtoAuth = journalJtoAuth;
        this.mailboxCount = mailboxCount;
        this.mailboxJtoAuth = mailboxJtoAuth;
        this.blackberry10Count = blackberry10Count;
        this.blackberry10JtoAuth = blackberry10JtoAuth;
        this.mdmCount = mdmCount;
        this.mdmJtoAuth = mdmJtoAuth;
        this.rmsCount = rmsCount;
        this.rmsJtoAuth = rmsJtoAuth;
    }

    /**
     * Accessors read and write the fields directly with no checks, so null is accepted and
     * returned as is; unboxing a null Integer or Long into a primitive at the call site throws
     * NullPointerException.
     */
    public String getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    public ClassStage getClassStage() {
        return classStage;
    }

    public void setClassStage(ClassStage classStage) {
        this.classStage = classStage;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Integer getBlackberryCount() {
        return blackberryCount;
    }

    public void setBlackberryCount(Integer blackberryCount) {
        this.blackberryCount = blackberryCount;
    }

    public Integer getBlackberryJtoAuth() {
        return blackberryJtoAuth;
    }

    public void setBlackberryJtoAuth(Integer blackberryJtoAuth) {
        this.blackberryJtoAuth = blackberryJtoAuth;
    }

    public Integer getJournalCount() {
        return journalCount;
    }

    public void setJournalCount(Integer journalCount) {
        this.journalCount = journalCount;
    }

    public Integer getJournalJtoAuth() {
        return journalJtoAuth;
    }

    public void setJournalJtoAuth(Integer journalJtoAuth) {
        this.journalJtoAuth = journalJtoAuth;
    }

    public Integer getMailboxCount() {
        return mailboxCount;
    }

    public void setMailboxCount(Integer mailboxCount) {
        this.mailboxCount = mailboxCount;
    }

    public Integer getMailboxJtoAuth() {
        return mailboxJtoAuth;
    }

    public void setMailboxJtoAuth(Integer mailboxJtoAuth) {
        this.mailboxJtoAuth = mailboxJtoAuth;
    }

    public Integer getBlackberry10Count() {
        return blackberry10Count;
    }

    public void setBlackberry10Count(Integer blackberry10Count) {
        this.blackberry10Count = blackberry10Count;
    }

    public Integer getBlackberry10JtoAuth() {
        return blackberry10JtoAuth;
    }

    public void setBlackberry10JtoAuth(Integer blackberry10JtoAuth) {
        this.blackberry10JtoAuth = blackberry10JtoAuth;
    }

    public Integer getMdmCount() {
        return mdmCount;
    }

    public void setMdmCount(Integer mdmCount) {
        this.mdmCount = mdmCount;
    }

    public Integer getMdmJtoAuth() {
        return mdmJtoAuth;
    }

    public void setMdmJtoAuth(Integer mdmJtoAuth) {
        this.mdmJtoAuth = mdmJtoAuth;
    }

    public Integer getRmsCount() {
        return rmsCount;
    }

    public void setRmsCount(Integer rmsCount) {
        this.rmsCount = rmsCount;
    }

    public Integer getRmsJtoAuth() {
        return rmsJtoAuth;
    }

    public void setRmsJtoAuth(Integer rmsJtoAuth) {
        this.rmsJtoAuth = rmsJtoAuth;
    }

    /**
     * Two entities are equal when all sixteen fields match, with two nulls counting as a match;
     * the instanceof test lets a subclass instance compare equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClassEntity)) return false;

        ClassEntity that = (ClassEntity) o;

        // Boxed values are compared with equals rather than ==, because two Integer objects
        // outside the small cached range, such as two separate 1000s, can differ in identity while
        // holding the same value.
        if (blackberry10Count != null ? !blackberry10Count.equals(that.blackberry10Count) : that.blackberry10Count != null)
            return false;
        if (blackberry10JtoAuth != null ? !blackberry10JtoAuth.equals(that.blackberry10JtoAuth) : that.blackberry10JtoAuth != null)
            return false;
        if (blackberryCount != null ? !blackberryCount.equals(that.blackberryCount) : that.blackberryCount != null)
            return false;
        if (blackberryJtoAuth != null ? !blackberryJtoAuth.equals(that.blackberryJtoAuth) : that.blackberryJtoAuth != null)
            return false;
        // Enum constants are singletons, so == is enough here and also handles null on either
        // side.
        if (classStage != that.classStage) return false;
        if (endDate != null ? !endDate.equals(that.endDate) : that.endDate != null) return false;
        if (journalCount != null ? !journalCount.equals(that.journalCount) : that.journalCount != null) return false;
        if (journalJtoAuth != null ? !journalJtoAuth.equals(that.journalJtoAuth) : that.journalJtoAuth != null)
            return false;
        if (mailboxCount != null ? !mailboxCount.equals(that.mailboxCount) : that.mailboxCount != null) return false;
        if (mailboxJtoAuth != null ? !mailboxJtoAuth.equals(that.mailboxJtoAuth) : that.mailboxJtoAuth != null)
            return false;
        if (mdmCount != null ? !mdmCount.equals(that.mdmCount) : that.mdmCount != null) return false;
        if (mdmJtoAuth != null ? !mdmJtoAuth.equals(that.mdmJtoAuth) : that.mdmJtoAuth != null) return false;
        if (rmsCount != null ? !rmsCount.equals(that.rmsCount) : that.rmsCount != null) return false;
        if (rmsJtoAuth != null ? !rmsJtoAuth.equals(that.rmsJtoAuth) : that.rmsJtoAuth != null) return false;
        if (serviceClass != null ? !serviceClass.equals(that.serviceClass) : that.serviceClass != null) return false;
        if (startDate != null ? !startDate.equals(that.startDate) : that.startDate != null) return false;

        return true;
    }

    /**
     * Folds the same sixteen fields as equals with the multiply-by-31 step, a null contributing 0,
     * so equal objects always hash alike; with only serviceClass set, the result is
     * serviceClass.hashCode() times 31 to the 15th power, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = serviceClass != null ? serviceClass.hashCode() : 0;
        result = 31 * result + (classStage != null ? classStage.hashCode() : 0);
        result = 31 * result + (startDate != null ? startDate.hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.hashCode() : 0);
        result = 31 * result + (blackberryCount != null ? blackberryCount.hashCode() : 0);
        result = 31 * result + (blackberryJtoAuth != null ? blackberryJtoAuth.hashCode() : 0);
        result = 31 * result + (journalCount != null ? journalCount.hashCode() : 0);
        result = 31 * result + (journalJtoAuth != null ? journalJtoAuth.hashCode() : 0);
        result = 31 * result + (mailboxCount != null ? mailboxCount.hashCode() : 0);
        result = 31 * result + (mailboxJtoAuth != null ? mailboxJtoAuth.hashCode() : 0);
        result = 31 * result + (blackberry10Count != null ? blackberry10Count.hashCode() : 0);
        result = 31 * result + (blackberry10JtoAuth != null ? blackberry10JtoAuth.hashCode() : 0);
        result = 31 * result + (mdmCount != null ? mdmCount.hashCode() : 0);
        result = 31 * result + (mdmJtoAuth != null ? mdmJtoAuth.hashCode() : 0);
        result = 31 * result + (rmsCount != null ? rmsCount.hashCode() : 0);
        result = 31 * result + (rmsJtoAuth != null ? rmsJtoAuth.hashCode() : 0);
        return result;
    }

    /**
     * Builds a debug string listing all sixteen fields; serviceClass alone is wrapped in single
     * quotes, and null fields print as null.
     */
    @Override
    public String toString() {
        return "ClassEntity{" +
                "serviceClass='" + serviceClass + '\'' +
                ", classStage=" + classStage +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", blackberryCount=" + blackberryCount +
                ", blackberryJtoAuth=" + blackberryJtoAuth +
                ", journalCount=" + journalCount +
                ", journalJtoAuth=" + journalJtoAuth +
                ", mailboxCount=" + mailboxCount +
                ", mailboxJtoAuth=" + mailboxJtoAuth +
                ", blackberry10Count=" + blackberry10Count +
                ", blackberry10JtoAuth=" + blackberry10JtoAuth +
                ", mdmCount=" + mdmCount +
                ", mdmJtoAuth=" + mdmJtoAuth +
                ", rmsCount=" + rmsCount +
                ", rmsJtoAuth=" + rmsJtoAuth +
                '}';
    }
}
