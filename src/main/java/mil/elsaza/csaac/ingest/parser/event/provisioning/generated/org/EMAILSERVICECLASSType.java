package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EMAIL_SERVICE_CLASSType complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="EMAIL_SERVICE_CLASSType">
  &lt;complexContent>
    &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
      &lt;sequence>
        &lt;element ref="{}duty_organization_name_Collection"/>
        &lt;element ref="{}Textbox26"/>
      &lt;/sequence>
      &lt;attribute name="EMAIL_SERVICE_CLASS" type="{http://www.w3.org/2001/XMLSchema}string" />
    &lt;/restriction>
  &lt;/complexContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EMAIL_SERVICE_CLASSType",
    propOrder = {"dutyOrganizationNameCollection", "textbox26"})
public class EMAILSERVICECLASSType {

  @XmlElement(name = "duty_organization_name_Collection", required = true)
  protected DutyOrganizationNameCollectionType dutyOrganizationNameCollection;
  @XmlElement(name = "Textbox26", required = true)
  protected Textbox26Type textbox26;
  @XmlAttribute(name = "EMAIL_SERVICE_CLASS")
  protected String emailserviceclass;

  /**
   * Gets the value of the dutyOrganizationNameCollection property.
   * 
   * @return possible object is {@link DutyOrganizationNameCollectionType }
   * 
   */
  public DutyOrganizationNameCollectionType getDutyOrganizationNameCollection() {
    return dutyOrganizationNameCollection;
  }

  /**
   * Sets the value of the dutyOrganizationNameCollection property.
   * 
   * @param value allowed object is {@link DutyOrganizationNameCollectionType }
   * 
   */
  public void setDutyOrganizationNameCollection(DutyOrganizationNameCollectionType value) {
    this.dutyOrganizationNameCollection = value;
  }

  /**
   * Gets the value of the textbox26 property.
   * 
   * @return possible object is {@link Textbox26Type }
   * 
   */
  public Textbox26Type getTextbox26() {
    return textbox26;
  }

  /**
   * Sets the value of the textbox26 property.
   * 
   * @param value allowed object is {@link Textbox26Type }
   * 
   */
  public void setTextbox26(Textbox26Type value) {
    this.textbox26 = value;
  }

  /**
   * Gets the value of the emailserviceclass property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getEMAILSERVICECLASS() {
    return emailserviceclass;
  }

  /**
   * Sets the value of the emailserviceclass property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setEMAILSERVICECLASS(String value) {
    this.emailserviceclass = value;
  }

}
