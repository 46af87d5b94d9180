/*
 * Binds the Tablix1 element, which holds a customer-code collection followed by a Textbox9
 * element. Field access means JAXB fills these fields directly, and the getters and setters serve
 * application code.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Tablix1Type", propOrder = {"customercodeCollection", "textbox9"})
public class Tablix1Type {

    // The XML name uses an underscore and different case than the field, so renaming the field
    // leaves the element name unchanged; propOrder writes it before Textbox9.
    @XmlElement(name = "customercode_Collection", required = true)
    protected CustomercodeCollectionType customercodeCollection;

    @XmlElement(name = "Textbox9", required = true)
    protected Textbox9Type textbox9;

    public CustomercodeCollectionType getCustomercodeCollection() {
        return this.customercodeCollection;
    }

    public void setCustomercodeCollection(final CustomercodeCollectionType value) {
        this.customercodeCollection = value;
    }

    public Textbox9Type getTextbox9() {
        return this.textbox9;
    }

    public void setTextbox9(final Textbox9Type value) {
        this.textbox9 = value;
    }
}
