/*
 * Binds the Textbox9 element held by Tablix1Type, which wraps exactly one required Textbox10
 * element; JAXB writes the field directly, so the accessors are plain reads and writes.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Textbox9Type", propOrder = {"textbox10"})
public class Textbox9Type {

    @XmlElement(name = "Textbox10", required = true)
    protected Textbox10Type textbox10;

    public Textbox10Type getTextbox10() {
        return this.textbox10;
    }

    public void setTextbox10(final Textbox10Type value) {
        this.textbox10 = value;
    }
}
