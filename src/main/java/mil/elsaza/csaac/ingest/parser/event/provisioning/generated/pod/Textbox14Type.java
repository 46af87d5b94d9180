/*
 * Wraps one required Textbox15 element, bound through the field; the getter returns null until
 * unmarshalling or the setter supplies a value.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Textbox14Type", propOrder = {"textbox15"})
public class Textbox14Type {

    @XmlElement(name = "Textbox15", required = true)
    protected Textbox15Type textbox15;

    public Textbox15Type getTextbox15() {
        return this.textbox15;
    }

    public void setTextbox15(final Textbox15Type value) {
        this.textbox15 = value;
    }
}
