package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for Textbox26Type complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="Textbox26Type">
  &lt;simpleContent>
    &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
      &lt;attribute name="Textbox27" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Textbox28" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Textbox29" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Textbox30" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Textbox34" type="{http://www.w3.org/2001/XMLSchema}string" />
      &lt;attribute name="Textbox10" type="{http://www.w3.org/2001/XMLSchema}string" />
    &lt;/extension>
  &lt;/simpleContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Textbox26Type", propOrder = {"value"})
public class Textbox26Type {

  @XmlValue
  protected String value;
  @XmlAttribute(name = "Textbox27")
  protected String textbox27;
  @XmlAttribute(name = "Textbox28")
  protected String textbox28;
  @XmlAttribute(name = "Textbox29")
  protected String textbox29;
  @XmlAttribute(name = "Textbox30")
  protected String textbox30;
  @XmlAttribute(name = "Textbox34")
  protected String textbox34;
  @XmlAttribute(name = "Textbox10")
  protected String textbox10;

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
   * Gets the value of the textbox27 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTextbox27() {
    return textbox27;
  }

  /**
   * Sets the value of the textbox27 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTextbox27(String value) {
    this.textbox27 = value;
  }

  /**
   * Gets the value of the textbox28 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTextbox28() {
    return textbox28;
  }

  /**
   * Sets the value of the textbox28 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTextbox28(String value) {
    this.textbox28 = value;
  }

  /**
   * Gets the value of the textbox29 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTextbox29() {
    return textbox29;
  }

  /**
   * Sets the value of the textbox29 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTextbox29(String value) {
    this.textbox29 = value;
  }

  /**
   * Gets the value of the textbox30 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTextbox30() {
    return textbox30;
  }

  /**
   * Sets the value of the textbox30 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTextbox30(String value) {
    this.textbox30 = value;
  }

  /**
   * Gets the value of the textbox34 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTextbox34() {
    return textbox34;
  }

  /**
   * Sets the value of the textbox34 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTextbox34(String value) {
    this.textbox34 = value;
  }

  /**
   * Gets the value of the textbox10 property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getTextbox10() {
    return textbox10;
  }

  /**
   * Sets the value of the textbox10 property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setTextbox10(String value) {
    this.textbox10 = value;
  }

}
