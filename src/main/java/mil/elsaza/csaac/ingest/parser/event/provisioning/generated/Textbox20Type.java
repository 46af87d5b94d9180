package mil.elsaza.csaac.ingest.parser.event.provisioning.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for Textbox20Type complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content
 * contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Textbox20Type">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Textbox21" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox22" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox23" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox24" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox42" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox14" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Textbox20Type", propOrder = {
    "value"
})
public class Textbox20Type {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "Textbox21")
    protected String textbox21;
    @XmlAttribute(name = "Textbox22")
    protected String textbox22;
    @XmlAttribute(name = "Textbox23")
    protected String textbox23;
    @XmlAttribute(name = "Textbox24")
    protected String textbox24;
    @XmlAttribute(name = "Textbox42")
    protected String textbox42;
    @XmlAttribute(name = "Textbox14")
    protected String textbox14;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the textbox21 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox21() {
        return textbox21;
    }

    /**
     * Sets the value of the textbox21 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox21(String value) {
        this.textbox21 = value;
    }

    /**
     * Gets the value of the textbox22 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox22() {
        return textbox22;
    }

    /**
     * Sets the value of the textbox22 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox22(String value) {
        this.textbox22 = value;
    }

    /**
     * Gets the value of the textbox23 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox23() {
        return textbox23;
    }

    /**
     * Sets the value of the textbox23 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox23(String value) {
        this.textbox23 = value;
    }

    /**
     * Gets the value of the textbox24 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox24() {
        return textbox24;
    }

    /**
     * Sets the value of the textbox24 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox24(String value) {
        this.textbox24 = value;
    }

    /**
     * Gets the value of the textbox42 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox42() {
        return textbox42;
    }

    /**
     * Sets the value of the textbox42 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox42(String value) {
        this.textbox42 = value;
    }

    /**
     * Gets the value of the textbox14 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox14() {
        return textbox14;
    }

    /**
     * Sets the value of the textbox14 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox14(String value) {
        this.textbox14 = value;
    }

}
