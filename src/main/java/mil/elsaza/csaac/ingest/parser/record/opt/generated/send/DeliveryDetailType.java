package mil.elsaza.csaac.ingest.parser.record.opt.generated.send;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mil.elsaza.csaac.ingest.parser.record.opt.generated.RoutingPathType;

/**
 * <p>Java class for DeliveryDetailType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DeliveryDetailType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}RoutingPath" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Recipient" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DeliveryTicks" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Status" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "DeliveryDetailType",
    propOrder = {"routingPath"})
public class DeliveryDetailType {

  @XmlElement(name = "RoutingPath")
  protected RoutingPathType routingPath;

  @XmlAttribute(name = "Recipient")
  protected String recipient;

  @XmlAttribute(name = "DeliveryTicks")
  protected String deliveryTicks;

  @XmlAttribute(name = "Status")
  protected String status;

  /**
   * Gets the value of the routingPath property.
   *
   * @return possible object is {@link RoutingPathType }
   */
  public RoutingPathType getRoutingPath() {
    return routingPath;
  }

  /**
   * Sets the value of the routingPath property.
   *
   * @param value allowed object is {@link RoutingPathType }
   */
  public void setRoutingPath(RoutingPathType value) {
    this.routingPath = value;
  }

  /**
   * Gets the value of the recipient property.
   *
   * @return possible object is {@link String }
   */
  public String getRecipient() {
    return recipient;
  }

  /**
   * Sets the value of the recipient property.
   *
   * @param value allowed object is {@link String }
   */
  public void setRecipient(String value) {
    this.recipient = value;
  }

  /**
   * Gets the value of the deliveryTicks property.
   *
   * @return possible object is {@link String }
   */
  public String getDeliveryTicks() {
    return deliveryTicks;
  }

  /**
   * Sets the value of the deliveryTicks property.
   *
   * @param value allowed object is {@link String }
   */
  public void setDeliveryTicks(String value) {
    this.deliveryTicks = value;
  }

  /**
   * Gets the value of the status property.
   *
   * @return possible object is {@link String }
   */
  public String getStatus() {
    return status;
  }

  /**
   * Sets the value of the status property.
   *
   * @param value allowed object is {@link String }
   */
  public void setStatus(String value) {
    this.status = value;
  }
}
