package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for duty_installation_nameType2 complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="duty_installation_nameType2">
  &lt;complexContent>
    &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
      &lt;sequence>
        &lt;element ref="{}email_service_class_Collection"/>
        &lt;element ref="{}Textbox18"/>
      &lt;/sequence>
      &lt;attribute name="duty_installation_name" type="{http://www.w3.org/2001/XMLSchema}string" />
    &lt;/restriction>
  &lt;/complexContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "duty_installation_nameType2",
    propOrder = {"emailServiceClassCollection", "textbox18"})
public class DutyInstallationNameType {

  @XmlElement(name = "email_service_class_Collection", required = true)
  protected EmailServiceClassCollectionType emailServiceClassCollection;
  @XmlElement(name = "Textbox18", required = true)
  protected Textbox18Type textbox18;
  @XmlAttribute(name = "duty_installation_name")
  protected String dutyInstallationName;

  /**
   * Gets the value of the emailServiceClassCollection property.
   * 
   * @return possible object is {@link EmailServiceClassCollectionType }
   * 
   */
  public EmailServiceClassCollectionType getEmailServiceClassCollection() {
    return emailServiceClassCollection;
  }

  /**
   * Sets the value of the emailServiceClassCollection property.
   * 
   * @param value allowed object is {@link EmailServiceClassCollectionType }
   * 
   */
  public void setEmailServiceClassCollection(EmailServiceClassCollectionType value) {
    this.emailServiceClassCollection = value;
  }

  /**
   * Gets the value of the textbox18 property.
   * 
   * @return possible object is {@link Textbox18Type }
   * 
   */
  public Textbox18Type getTextbox18() {
    return textbox18;
  }

  /**
   * Sets the value of the textbox18 property.
   * 
   * @param value allowed object is {@link Textbox18Type }
   * 
   */
  public void setTextbox18(Textbox18Type value) {
    this.textbox18 = value;
  }

  /**
   * Gets the value of the dutyInstallationName property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDutyInstallationName() {
    return dutyInstallationName;
  }

  /**
   * Sets the value of the dutyInstallationName property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDutyInstallationName(String value) {
    this.dutyInstallationName = value;
  }

}
