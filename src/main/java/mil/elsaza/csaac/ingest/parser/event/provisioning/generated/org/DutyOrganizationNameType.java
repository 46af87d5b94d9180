package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for duty_organization_nameType complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="duty_organization_nameType">
  &lt;simpleContent>
    &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
      &lt;attribute name="duty_organization_name" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Mailbox" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="BlackBerry" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="email_rms" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="email_journaled" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="BB10" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="MDM" type="{http://www.w3.org/2001/XMLSchema}string" />
    &lt;/extension>
  &lt;/simpleContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "duty_organization_nameType", propOrder = {"value"})
public class DutyOrganizationNameType {

  @XmlValue
  protected String value;
  @XmlAttribute(name = "duty_organization_name")
  protected String dutyOrganizationName;
  @XmlAttribute(name = "Mailbox")
  protected String mailbox;
  @XmlAttribute(name = "BlackBerry")
  protected String blackBerry;
  @XmlAttribute(name = "email_rms")
  protected String emailRms;
  @XmlAttribute(name = "email_journaled")
  protected String emailJournaled;
  @XmlAttribute(name = "BB10")
  protected String bb10;
  @XmlAttribute(name = "MDM")
  protected String mdm;

  /**
   * Gets the value of the value property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getValue() {
    return value;
  }

  /**
   * Sets the value of the value property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Gets the value of the dutyOrganizationName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDutyOrganizationName() {
    return dutyOrganizationName;
  }

  /**
   * Sets the value of the dutyOrganizationName property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDutyOrganizationName(String value) {
    this.dutyOrganizationName = value;
  }

  /**
   * Gets the value of the mailbox property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getMailbox() {
    return mailbox;
  }

  /**
   * Sets the value of the mailbox property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setMailbox(String value) {
    this.mailbox = value;
  }

  /**
   * Gets the value of the blackBerry property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getBlackBerry() {
    return blackBerry;
  }

  /**
   * Sets the value of the blackBerry property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setBlackBerry(String value) {
    this.blackBerry = value;
  }

  /**
   * Gets the value of the emailRms property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getEmailRms() {
    return emailRms;
  }

  /**
   * Sets the value of the emailRms property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setEmailRms(String value) {
    this.emailRms = value;
  }

  /**
   * Gets the value of the emailJournaled property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getEmailJournaled() {
    return emailJournaled;
  }

  /**
   * Sets the value of the emailJournaled property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setEmailJournaled(String value) {
    this.emailJournaled = value;
  }

  /**
   * Gets the value of the bb10 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getBB10() {
    return bb10;
  }

  /**
   * Sets the value of the bb10 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setBB10(String value) {
    this.bb10 = value;
  }

  /**
   * Gets the value of the mdm property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getMDM() {
    return mdm;
  }

  /**
   * Sets the value of the mdm property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setMDM(String value) {
    this.mdm = value;
  }

}
