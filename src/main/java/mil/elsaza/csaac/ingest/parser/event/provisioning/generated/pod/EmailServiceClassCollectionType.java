package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for email_service_class_CollectionType complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="email_service_class_CollectionType">
  &lt;complexContent>
    &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
      &lt;sequence>
        &lt;element ref="{}email_service_class" maxOccurs="unbounded" minOccurs="0"/>
      &lt;/sequence>
    &lt;/restriction>
  &lt;/complexContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "email_service_class_CollectionType", propOrder = {"emailServiceClass"})
public class EmailServiceClassCollectionType {

  @XmlElement(name = "email_service_class")
  protected List<EmailServiceClassType> emailServiceClass;

  /**
   * Gets the value of the emailServiceClass property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the emailServiceClass property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getEmailServiceClass().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link EmailServiceClassType }
   * 
   * 
   */
  public List<EmailServiceClassType> getEmailServiceClass() {
    if (emailServiceClass == null) {
      emailServiceClass = new ArrayList<EmailServiceClassType>();
    }
    return this.emailServiceClass;
  }

}
