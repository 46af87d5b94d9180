package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for Textbox43Type complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content
 * contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Textbox43Type">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Textbox44" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox45" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox46" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox47" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox57" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox53" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Textbox43Type", propOrder = {
    "value"
})
public class Textbox43Type {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "Textbox44")
    protected String textbox44;
    @XmlAttribute(name = "Textbox45")
    protected String textbox45;
    @XmlAttribute(name = "Textbox46")
    protected String textbox46;
    @XmlAttribute(name = "Textbox47")
    protected String textbox47;
    @XmlAttribute(name = "Textbox57")
    protected String textbox57;
    @XmlAttribute(name = "Textbox53")
    protected String textbox53;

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
     * Gets the value of the textbox44 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox44() {
        return textbox44;
    }

    /**
     * Sets the value of the textbox44 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox44(String value) {
        this.textbox44 = value;
    }

    /**
     * Gets the value of the textbox45 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox45() {
        return textbox45;
    }

    /**
     * Sets the value of the textbox45 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox45(String value) {
        this.textbox45 = value;
    }

    /**
     * Gets the value of the textbox46 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox46() {
        return textbox46;
    }

    /**
     * Sets the value of the textbox46 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox46(String value) {
        this.textbox46 = value;
    }

    /**
     * Gets the value of the textbox47 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox47() {
        return textbox47;
    }

    /**
     * Sets the value of the textbox47 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox47(String value) {
        this.textbox47 = value;
    }

    /**
     * Gets the value of the textbox57 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox57() {
        return textbox57;
    }

    /**
     * Sets the value of the textbox57 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox57(String value) {
        this.textbox57 = value;
    }

    /**
     * Gets the value of the textbox53 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox53() {
        return textbox53;
    }

    /**
     * Sets the value of the textbox53 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox53(String value) {
        this.textbox53 = value;
    }

}
