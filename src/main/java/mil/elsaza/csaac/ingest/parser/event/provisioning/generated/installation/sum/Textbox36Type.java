package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation.sum;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for Textbox36Type complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content
 * contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Textbox36Type">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="Textbox37" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox38" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox39" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox40" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox58" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Textbox54" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Textbox36Type", propOrder = {
    "value"
})
public class Textbox36Type {

    @XmlValue
    protected String value;
    @XmlAttribute(name = "Textbox37")
    protected String textbox37;
    @XmlAttribute(name = "Textbox38")
    protected String textbox38;
    @XmlAttribute(name = "Textbox39")
    protected String textbox39;
    @XmlAttribute(name = "Textbox40")
    protected String textbox40;
    @XmlAttribute(name = "Textbox58")
    protected String textbox58;
    @XmlAttribute(name = "Textbox54")
    protected String textbox54;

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
     * Gets the value of the textbox37 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox37() {
        return textbox37;
    }

    /**
     * Sets the value of the textbox37 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox37(String value) {
        this.textbox37 = value;
    }

    /**
     * Gets the value of the textbox38 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox38() {
        return textbox38;
    }

    /**
     * Sets the value of the textbox38 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox38(String value) {
        this.textbox38 = value;
    }

    /**
     * Gets the value of the textbox39 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox39() {
        return textbox39;
    }

    /**
     * Sets the value of the textbox39 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox39(String value) {
        this.textbox39 = value;
    }

    /**
     * Gets the value of the textbox40 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox40() {
        return textbox40;
    }

    /**
     * Sets the value of the textbox40 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox40(String value) {
        this.textbox40 = value;
    }

    /**
     * Gets the value of the textbox58 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox58() {
        return textbox58;
    }

    /**
     * Sets the value of the textbox58 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox58(String value) {
        this.textbox58 = value;
    }

    /**
     * Gets the value of the textbox54 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTextbox54() {
        return textbox54;
    }

    /**
     * Sets the value of the textbox54 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTextbox54(String value) {
        this.textbox54 = value;
    }

}
