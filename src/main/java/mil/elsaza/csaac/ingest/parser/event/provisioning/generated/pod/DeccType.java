package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for deccType complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="deccType">
  &lt;simpleContent>
    &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
      &lt;attribute name="decc" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Mailbox" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Textbox19" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Textbox16" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Textbox12" type="{http://www.w3.org/2001/XMLSchema}string" />
    &lt;/extension>
  &lt;/simpleContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deccType", propOrder = {"value"})
public class DeccType {

  @XmlValue
  protected String value;
  @XmlAttribute(name = "decc")
  protected String decc;
  @XmlAttribute(name = "Mailbox")
  protected String mailbox;
  @XmlAttribute(name = "Textbox19")
  protected String textbox19;
  @XmlAttribute(name = "Textbox16")
  protected String textbox16;
  @XmlAttribute(name = "Textbox12")
  protected String textbox12;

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
   * Gets the value of the decc property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getDecc() {
    return decc;
  }

  /**
   * Sets the value of the decc property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setDecc(String value) {
    this.decc = value;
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
   * Gets the value of the textbox19 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTextbox19() {
    return textbox19;
  }

  /**
   * Sets the value of the textbox19 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTextbox19(String value) {
    this.textbox19 = value;
  }

  /**
   * Gets the value of the textbox16 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTextbox16() {
    return textbox16;
  }

  /**
   * Sets the value of the textbox16 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTextbox16(String value) {
    this.textbox16 = value;
  }

  /**
   * Gets the value of the textbox12 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTextbox12() {
    return textbox12;
  }

  /**
   * Sets the value of the textbox12 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTextbox12(String value) {
    this.textbox12 = value;
  }

}
