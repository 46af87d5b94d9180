package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation.sum;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _Textbox36_QNAME = new QName("", "Textbox36");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for this package.
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Textbox36Type }
     * 
     */
    public Textbox36Type createTextbox36Type() {
        return new Textbox36Type();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Textbox36Type }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "Textbox36")
    public JAXBElement<Textbox36Type> createTextbox36(Textbox36Type value) {
        return new JAXBElement<Textbox36Type>(_Textbox36_QNAME, Textbox36Type.class, null, value);
    }

}
