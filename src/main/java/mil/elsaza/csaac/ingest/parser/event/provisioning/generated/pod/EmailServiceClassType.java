package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.Textbox20Type;

/**
 * <p>
 * Java class for email_service_classType complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="email_service_classType">
  &lt;complexContent>
    &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
      &lt;sequence>
        &lt;element ref="{}decc_Collection"/>
        &lt;element ref="{}Textbox20"/>
      &lt;/sequence>
      &lt;attribute name="email_service_class" type="{http://www.w3.org/2001/XMLSchema}string" />
    &lt;/restriction>
  &lt;/complexContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "email_service_classType",
    propOrder = {"deccCollection", "textbox20"})
public class EmailServiceClassType {

  @XmlElement(name = "decc_Collection", required = true)
  protected DeccCollectionType deccCollection;
  @XmlElement(name = "Textbox20", required = true)
  protected Textbox20Type textbox20;
  @XmlAttribute(name = "email_service_class")
  protected String emailServiceClass;

  /**
   * Gets the value of the deccCollection property.
   * 
   * @return possible object is {@link DeccCollectionType }
   * 
   */
  public DeccCollectionType getDeccCollection() {
    return deccCollection;
  }

  /**
   * Sets the value of the deccCollection property.
   * 
   * @param value allowed object is {@link DeccCollectionType }
   * 
   */
  public void setDeccCollection(DeccCollectionType value) {
    this.deccCollection = value;
  }

  /**
   * Gets the value of the textbox20 property.
   * 
   * @return possible object is {@link Textbox20Type }
   * 
   */
  public Textbox20Type getTextbox20() {
    return textbox20;
  }

  /**
   * Sets the value of the textbox20 property.
   * 
   * @param value allowed object is {@link Textbox20Type }
   * 
   */
  public void setTextbox20(Textbox20Type value) {
    this.textbox20 = value;
  }

  /**
   * Gets the value of the emailServiceClass property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getEmailServiceClass() {
    return emailServiceClass;
  }

  /**
   * Sets the value of the emailServiceClass property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setEmailServiceClass(String value) {
    this.emailServiceClass = value;
  }

}
