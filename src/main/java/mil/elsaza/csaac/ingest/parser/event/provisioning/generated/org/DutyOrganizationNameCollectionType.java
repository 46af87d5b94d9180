package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for duty_organization_name_CollectionType complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="duty_organization_name_CollectionType">
  &lt;complexContent>
    &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
      &lt;sequence>
        &lt;element ref="{}duty_organization_name" maxOccurs="unbounded" minOccurs="0"/>
      &lt;/sequence>
    &lt;/restriction>
  &lt;/complexContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "duty_organization_name_CollectionType", propOrder = {"dutyOrganizationName"})
public class DutyOrganizationNameCollectionType {

  @XmlElement(name = "duty_organization_name")
  protected List<DutyOrganizationNameType> dutyOrganizationName;

  /**
   * Gets the value of the dutyOrganizationName property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the dutyOrganizationName property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getDutyOrganizationName().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link DutyOrganizationNameType }
   * 
   * 
   */
  public List<DutyOrganizationNameType> getDutyOrganizationName() {
    if (dutyOrganizationName == null) {
      dutyOrganizationName = new ArrayList<DutyOrganizationNameType>();
    }
    return this.dutyOrganizationName;
  }

}
