/*
 * Maps the root report XML type for JAXB, binding the required Tablix1 child element and the Name
 * attribute directly to fields, so the accessors only read and replace them.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportType", propOrder = {"tablix1"})
public class ReportType {

    @XmlElement(name = "Tablix1", required = true)
    protected Tablix1Type tablix1;

    // Filled from the Name attribute rather than a child element, and stays null when the
    // attribute is absent.
    @XmlAttribute(name = "Name")
    protected String name;

    public Tablix1Type getTablix1() {
        return this.tablix1;
    }

    public void setTablix1(final Tablix1Type value) {
        this.tablix1 = value;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String value) {
        this.name = value;
    }
}
