/*
 * Wraps one required Textbox11 element, bound through the field; the getter returns null until
 * unmarshalling or the setter supplies a value.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Textbox10Type", propOrder = {"textbox11"})
public class Textbox10Type {

    @XmlElement(name = "Textbox11", required = true)
    protected Textbox11Type textbox11;

    public Textbox11Type getTextbox11() {
        return this.textbox11;
    }

    public void setTextbox11(final Textbox11Type value) {
        this.textbox11 = value;
    }
}
