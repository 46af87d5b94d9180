package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EMAIL_SERVICE_CLASS1Type complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content
 * contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EMAIL_SERVICE_CLASS1Type">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="duty_installation_name_Collection" type="{}duty_installation_name_CollectionType"/>
 *         &lt;element name="Textbox43" type="{}Textbox43Type"/>
 *       &lt;/sequence>
 *       &lt;attribute name="EMAIL_SERVICE_CLASS1" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EMAIL_SERVICE_CLASS1Type", propOrder = {
    "dutyInstallationNameCollection",
    "textbox43"
})
public class EMAILSERVICECLASS1Type {

    @XmlElement(name = "duty_installation_name_Collection", required = true)
    protected DutyInstallationNameCollectionType dutyInstallationNameCollection;
    @XmlElement(name = "Textbox43", required = true)
    protected Textbox43Type textbox43;
    @XmlAttribute(name = "EMAIL_SERVICE_CLASS1")
    protected String emailserviceclass1;

    /**
     * Gets the value of the dutyInstallationNameCollection property.
     * 
     * @return
     *     possible object is
     *     {@link DutyInstallationNameCollectionType }
     *     
     */
    public DutyInstallationNameCollectionType getDutyInstallationNameCollection() {
        return dutyInstallationNameCollection;
    }

    /**
     * Sets the value of the dutyInstallationNameCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link DutyInstallationNameCollectionType }
     *     
     */
    public void setDutyInstallationNameCollection(DutyInstallationNameCollectionType value) {
        this.dutyInstallationNameCollection = value;
    }

    /**
     * Gets the value of the textbox43 property.
     * 
     * @return
     *     possible object is
     *     {@link Textbox43Type }
     *     
     */
    public Textbox43Type getTextbox43() {
        return textbox43;
    }

    /**
     * Sets the value of the textbox43 property.
     * 
     * @param value
     *     allowed object is
     *     {@link Textbox43Type }
     *     
     */
    public void setTextbox43(Textbox43Type value) {
        this.textbox43 = value;
    }

    /**
     * Gets the value of the emailserviceclass1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEMAILSERVICECLASS1() {
        return emailserviceclass1;
    }

    /**
     * Sets the value of the emailserviceclass1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEMAILSERVICECLASS1(String value) {
        this.emailserviceclass1 = value;
    }

}
