/*
 * Binds the Textbox18 element, which holds a decc collection followed by a Textbox20 element, in
 * the order propOrder fixes when writing XML.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.Textbox20Type;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Textbox18Type", propOrder = {"deccCollection", "textbox20"})
public class Textbox18Type {

    @XmlElement(name = "decc_Collection", required = true)
    protected DeccCollectionType deccCollection;

    // This type comes from the parent generated package rather than this pod package, so any
    // change to that shared class also changes this mapping.
    @XmlElement(name = "Textbox20", required = true)
    protected Textbox20Type textbox20;

    public DeccCollectionType getDeccCollection() {
        return this.deccCollection;
    }

    public void setDeccCollection(final DeccCollectionType value) {
        this.deccCollection = value;
    }

    public Textbox20Type getTextbox20() {
        return this.textbox20;
    }

    public void setTextbox20(final Textbox20Type value) {
        this.textbox20 = value;
    }
}
