package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for customercode_CollectionType complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="customercode_CollectionType">
  &lt;complexContent>
    &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
      &lt;sequence>
        &lt;element ref="{}customercode"/>
      &lt;/sequence>
    &lt;/restriction>
  &lt;/complexContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customercode_CollectionType", propOrder = {"customercode"})
public class CustomercodeCollectionType {

  @XmlElement(required = true)
  protected CustomercodeType customercode;

  /**
   * Gets the value of the customercode property.
   * 
   * @return possible object is {@link CustomercodeType }
   * 
   */
  public CustomercodeType getCustomercode() {
    return customercode;
  }

  /**
   * Sets the value of the customercode property.
   * 
   * @param value allowed object is {@link CustomercodeType }
   * 
   */
  public void setCustomercode(CustomercodeType value) {
    this.customercode = value;
  }

}
