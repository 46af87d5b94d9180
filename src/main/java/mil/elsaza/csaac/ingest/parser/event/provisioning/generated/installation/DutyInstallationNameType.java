package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for duty_installation_nameType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content
 * contained within this class.
 * 
 * <pre>
 * &lt;complexType name="duty_installation_nameType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="duty_installation_name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Mailbox1" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="BlackBerry1" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="email_rms1" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="email_journaled1" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="BB101" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MDM1" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "duty_installation_nameType", propOrder = {
    "value"
})
public class DutyInstallationNameType {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "duty_installation_name")
    protected String dutyInstallationName;
    @XmlAttribute(name = "Mailbox1")
    protected String mailbox1;
    @XmlAttribute(name = "BlackBerry1")
    protected String blackBerry1;
    @XmlAttribute(name = "email_rms1")
    protected String emailRms1;
    @XmlAttribute(name = "email_journaled1")
    protected String emailJournaled1;
    @XmlAttribute(name = "BB101")
    protected String bb101;
    @XmlAttribute(name = "MDM1")
    protected String mdm1;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the dutyInstallationName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDutyInstallationName() {
        return dutyInstallationName;
    }

    /**
     * Sets the value of the dutyInstallationName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDutyInstallationName(String value) {
        this.dutyInstallationName = value;
    }

    /**
     * Gets the value of the mailbox1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMailbox1() {
        return mailbox1;
    }

    /**
     * Sets the value of the mailbox1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMailbox1(String value) {
        this.mailbox1 = value;
    }

    /**
     * Gets the value of the blackBerry1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBlackBerry1() {
        return blackBerry1;
    }

    /**
     * Sets the value of the blackBerry1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBlackBerry1(String value) {
        this.blackBerry1 = value;
    }

    /**
     * Gets the value of the emailRms1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmailRms1() {
        return emailRms1;
    }

    /**
     * Sets the value of the emailRms1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmailRms1(String value) {
        this.emailRms1 = value;
    }

    /**
     * Gets the value of the emailJournaled1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmailJournaled1() {
        return emailJournaled1;
    }

    /**
     * Sets the value of the emailJournaled1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmailJournaled1(String value) {
        this.emailJournaled1 = value;
    }

    /**
     * Gets the value of the bb101 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBB101() {
        return bb101;
    }

    /**
     * Sets the value of the bb101 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBB101(String value) {
        this.bb101 = value;
    }

    /**
     * Gets the value of the mdm1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMDM1() {
        return mdm1;
    }

    /**
     * Sets the value of the mdm1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMDM1(String value) {
        this.mdm1 = value;
    }

}
