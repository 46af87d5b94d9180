package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.Textbox20Type;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

  private final static QName _MailboxCountsbyCustomer_QNAME =
      new QName("", "MailboxCountsbyCustomer");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes
   * for package: mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod
   * 
   */
  public ObjectFactory() {}

  /**
   * Create an instance of {@link DeccCollectionType }
   * 
   */
  public DeccCollectionType createDeccCollectionType() {
    return new DeccCollectionType();
  }

  /**
   * Create an instance of {@link MailboxCountsbyCustomerType }
   * 
   */
  public MailboxCountsbyCustomerType createMailboxCountsbyCustomerType() {
    return new MailboxCountsbyCustomerType();
  }

  /**
   * Create an instance of {@link Tablix1Type }
   * 
   */
  public Tablix1Type createTablix1Type() {
    return new Tablix1Type();
  }

  /**
   * Create an instance of {@link DutyInstallationNameType }
   * 
   */
  public DutyInstallationNameType createDutyInstallationNameType() {
    return new DutyInstallationNameType();
  }

  /**
   * Create an instance of {@link Textbox15Type }
   * 
   */
  public Textbox15Type createTextbox15Type() {
    return new Textbox15Type();
  }

  /**
   * Create an instance of {@link Textbox14Type }
   * 
   */
  public Textbox14Type createTextbox14Type() {
    return new Textbox14Type();
  }

  /**
   * Create an instance of {@link DeccType }
   * 
   */
  public DeccType createDeccType() {
    return new DeccType();
  }

  /**
   * Create an instance of {@link ReportType }
   * 
   */
  public ReportType createReportType() {
    return new ReportType();
  }

  /**
   * Create an instance of {@link Textbox11Type }
   * 
   */
  public Textbox11Type createTextbox11Type() {
    return new Textbox11Type();
  }

  /**
   * Create an instance of {@link Textbox18Type }
   * 
   */
  public Textbox18Type createTextbox18Type() {
    return new Textbox18Type();
  }

  /**
   * Create an instance of {@link Textbox20Type }
   * 
   */
  public Textbox20Type createTextbox20Type() {
    return new Textbox20Type();
  }

  /**
   * Create an instance of {@link EmailServiceClassCollectionType }
   * 
   */
  public EmailServiceClassCollectionType createEmailServiceClassCollectionType() {
    return new EmailServiceClassCollectionType();
  }

  /**
   * Create an instance of {@link Textbox9Type }
   * 
   */
  public Textbox9Type createTextbox9Type() {
    return new Textbox9Type();
  }

  /**
   * Create an instance of {@link CustomercodeType }
   * 
   */
  public CustomercodeType createCustomercodeType() {
    return new CustomercodeType();
  }

  /**
   * Create an instance of {@link Textbox10Type }
   * 
   */
  public Textbox10Type createTextbox10Type() {
    return new Textbox10Type();
  }

  /**
   * Create an instance of {@link DutyInstallationNameCollectionType }
   * 
   */
  public DutyInstallationNameCollectionType createDutyInstallationNameCollectionType() {
    return new DutyInstallationNameCollectionType();
  }

  /**
   * Create an instance of {@link EmailServiceClassType }
   * 
   */
  public EmailServiceClassType createEmailServiceClassType() {
    return new EmailServiceClassType();
  }

  /**
   * Create an instance of {@link CustomercodeCollectionType }
   * 
   */
  public CustomercodeCollectionType createCustomercodeCollectionType() {
    return new CustomercodeCollectionType();
  }

  /**
   * Create an instance of {@link DeccCollectionType.Decc }
   * 
   */
  public DeccCollectionType.Decc createDeccCollectionTypeDecc() {
    return new DeccCollectionType.Decc();
  }

  /**
   * Create an instance of {@link JAXBElement }
   * {@code <}{@link MailboxCountsbyCustomerType }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "", name = "MailboxCountsbyCustomer")
  public JAXBElement<MailboxCountsbyCustomerType> createMailboxCountsbyCustomer(
      MailboxCountsbyCustomerType value) {
    return new JAXBElement<MailboxCountsbyCustomerType>(_MailboxCountsbyCustomer_QNAME,
        MailboxCountsbyCustomerType.class, null, value);
  }

}
