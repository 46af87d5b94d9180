package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.installation;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _EMAILSERVICECLASS1_QNAME = new QName("", "EMAIL_SERVICE_CLASS1");

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for this package.
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link EMAILSERVICECLASS1Type }
     * 
     */
    public EMAILSERVICECLASS1Type createEMAILSERVICECLASS1Type() {
        return new EMAILSERVICECLASS1Type();
    }

    /**
     * Create an instance of {@link Textbox43Type }
     * 
     */
    public Textbox43Type createTextbox43Type() {
        return new Textbox43Type();
    }

    /**
     * Create an instance of {@link DutyInstallationNameType }
     * 
     */
    public DutyInstallationNameType createDutyInstallationNameType() {
        return new DutyInstallationNameType();
    }

    /**
     * Create an instance of {@link DutyInstallationNameCollectionType }
     * 
     */
    public DutyInstallationNameCollectionType createDutyInstallationNameCollectionType() {
        return new DutyInstallationNameCollectionType();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EMAILSERVICECLASS1Type }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "", name = "EMAIL_SERVICE_CLASS1")
    public JAXBElement<EMAILSERVICECLASS1Type> createEMAILSERVICECLASS1(EMAILSERVICECLASS1Type value) {
        return new JAXBElement<EMAILSERVICECLASS1Type>(_EMAILSERVICECLASS1_QNAME, EMAILSERVICECLASS1Type.class, null, value);
    }

}
