package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for duty_installation_name_CollectionType2 complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="duty_installation_name_CollectionType2">
  &lt;complexContent>
    &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
      &lt;sequence>
        &lt;element ref="{}duty_installation_name" maxOccurs="unbounded" minOccurs="0"/>
      &lt;/sequence>
    &lt;/restriction>
  &lt;/complexContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "duty_installation_name_CollectionType2",
    propOrder = {"dutyInstallationName"})
public class DutyInstallationNameCollectionType {

  @XmlElement(name = "duty_installation_name")
  protected List<DutyInstallationNameType> dutyInstallationName;

  /**
   * Gets the value of the dutyInstallationName property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the dutyInstallationName property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getDutyInstallationName().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link DutyInstallationNameType }
   * 
   * 
   */
  public List<DutyInstallationNameType> getDutyInstallationName() {
    if (dutyInstallationName == null) {
      dutyInstallationName = new ArrayList<DutyInstallationNameType>();
    }
    return this.dutyInstallationName;
  }

}
