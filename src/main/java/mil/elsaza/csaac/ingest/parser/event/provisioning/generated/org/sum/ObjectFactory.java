package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org.sum;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import mil.elsaza.csaac.ingest.parser.event.provisioning.generated.Textbox20Type;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org.sum package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation
 * for XML content. The Java representation of XML content can consist of schema derived interfaces
 * and classes representing the binding of schema type definitions, element declarations and model
 * groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

  private final static QName _Textbox20_QNAME = new QName("", "Textbox20");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes
   * for package: mil.elsaza.csaac.ingest.parser.event.provisioning.generated.org.sum
   * 
   */
  public ObjectFactory() {}

  /**
   * Create an instance of {@link Textbox20Type }
   * 
   */
  public Textbox20Type createTextbox20Type() {
    return new Textbox20Type();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Textbox20Type }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "", name = "Textbox20")
  public JAXBElement<Textbox20Type> createTextbox20(Textbox20Type value) {
    return new JAXBElement<Textbox20Type>(_Textbox20_QNAME, Textbox20Type.class, null, value);
  }

}
