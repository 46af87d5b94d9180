package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for customercodeType complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="customercodeType">
  &lt;complexContent>
    &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
      &lt;sequence>
        &lt;element ref="{}duty_installation_name_Collection"/>
        &lt;element ref="{}Textbox14"/>
      &lt;/sequence>
      &lt;attribute name="customercode" type="{http://www.w3.org/2001/XMLSchema}string" />
    &lt;/restriction>
  &lt;/complexContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customercodeType", propOrder = {"dutyInstallationNameCollection", "textbox14"})
public class CustomercodeType {

  @XmlElement(name = "duty_installation_name_Collection", required = true)
  protected DutyInstallationNameCollectionType dutyInstallationNameCollection;
  @XmlElement(name = "Textbox14", required = true)
  protected Textbox14Type textbox14;
  @XmlAttribute(name = "customercode")
  protected String customercode;

  /**
   * Gets the value of the dutyInstallationNameCollection property.
   * 
   * @return possible object is {@link DutyInstallationNameCollectionType }
   * 
   */
  public DutyInstallationNameCollectionType getDutyInstallationNameCollection() {
    return dutyInstallationNameCollection;
  }

  /**
   * Sets the value of the dutyInstallationNameCollection property.
   * 
   * @param value allowed object is {@link DutyInstallationNameCollectionType }
   * 
   */
  public void setDutyInstallationNameCollection(DutyInstallationNameCollectionType value) {
    this.dutyInstallationNameCollection = value;
  }

  /**
   * Gets the value of the textbox14 property.
   * 
   * @return possible object is {@link Textbox14Type }
   * 
   */
  public Textbox14Type getTextbox14() {
    return textbox14;
  }

  /**
   * Sets the value of the textbox14 property.
   * 
   * @param value allowed object is {@link Textbox14Type }
   * 
   */
  public void setTextbox14(Textbox14Type value) {
    this.textbox14 = value;
  }

  /**
   * Gets the value of the customercode property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getCustomercode() {
    return customercode;
  }

  /**
   * Sets the value of the customercode property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setCustomercode(String value) {
    this.customercode = value;
  }

}
