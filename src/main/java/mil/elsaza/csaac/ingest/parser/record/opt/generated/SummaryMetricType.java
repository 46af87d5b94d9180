package mil.elsaza.csaac.ingest.parser.record.opt.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for SummaryMetricType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SummaryMetricType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Category" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Counter" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Instance" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SummaryType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Value" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "SummaryMetricType",
    propOrder = {"value"})
public class SummaryMetricType {

  @XmlValue protected String value;

  @XmlAttribute(name = "Category")
  protected String category;

  @XmlAttribute(name = "Counter")
  protected String counter;

  @XmlAttribute(name = "Instance")
  protected String instance;

  @XmlAttribute(name = "SummaryType")
  protected String summaryType;

  @XmlAttribute(name = "Value")
  protected String valueAttribute;

  /**
   * Gets the value of the value property.
   *
   * @return possible object is {@link String }
   */
  public String getValue() {
    return value;
  }

  /**
   * Sets the value of the value property.
   *
   * @param value allowed object is {@link String }
   */
  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Gets the value of the category property.
   *
   * @return possible object is {@link String }
   */
  public String getCategory() {
    return category;
  }

  /**
   * Sets the value of the category property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCategory(String value) {
    this.category = value;
  }

  /**
   * Gets the value of the counter property.
   *
   * @return possible object is {@link String }
   */
  public String getCounter() {
    return counter;
  }

  /**
   * Sets the value of the counter property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCounter(String value) {
    this.counter = value;
  }

  /**
   * Gets the value of the instance property.
   *
   * @return possible object is {@link String }
   */
  public String getInstance() {
    return instance;
  }

  /**
   * Sets the value of the instance property.
   *
   * @param value allowed object is {@link String }
   */
  public void setInstance(String value) {
    this.instance = value;
  }

  /**
   * Gets the value of the summaryType property.
   *
   * @return possible object is {@link String }
   */
  public String getSummaryType() {
    return summaryType;
  }

  /**
   * Sets the value of the summaryType property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSummaryType(String value) {
    this.summaryType = value;
  }

  /**
   * Gets the value of the valueAttribute property.
   *
   * @return possible object is {@link String }
   */
  public String getValueAttribute() {
    return valueAttribute;
  }

  /**
   * Sets the value of the valueAttribute property.
   *
   * @param value allowed object is {@link String }
   */
  public void setValueAttribute(String value) {
    this.valueAttribute = value;
  }
}
