package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

  private final static QName _EMAILSERVICECLASS_QNAME =
      new QName("", "EMAIL_SERVICE_CLASS");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes
   * for package: mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org
   * 
   */
  public ObjectFactory() {}

  /**
   * Create an instance of {@link DutyOrganizationNameCollectionType }
   * 
   */
  public DutyOrganizationNameCollectionType createDutyOrganizationNameCollectionType() {
    return new DutyOrganizationNameCollectionType();
  }

  /**
   * Create an instance of {@link DutyOrganizationNameType }
   * 
   */
  public DutyOrganizationNameType createDutyOrganizationNameType() {
    return new DutyOrganizationNameType();
  }

  /**
   * Create an instance of {@link EMAILSERVICECLASSType }
   * 
   */
  public EMAILSERVICECLASSType createEMAILSERVICECLASSType() {
    return new EMAILSERVICECLASSType();
  }

  /**
   * Create an instance of {@link Textbox26Type }
   * 
   */
  public Textbox26Type createTextbox26Type() {
    return new Textbox26Type();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link EMAILSERVICECLASSType }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "", name = "EMAIL_SERVICE_CLASS")
  public JAXBElement<EMAILSERVICECLASSType> createEMAILSERVICECLASS(EMAILSERVICECLASSType value) {
    return new JAXBElement<EMAILSERVICECLASSType>(_EMAILSERVICECLASS_QNAME,
        EMAILSERVICECLASSType.class, null, value);
  }

}
