package mil.elsaza.csaac.ingest.parser.record.opt.generated.read;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import mil.elsaza.csaac.ingest.parser.record.opt.generated.RoutingPathType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.ServerType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.SummaryMetricType;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the mil.elsaza.csaac.ingest.parser.record.opt.generated.read package.
 *
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java
 * representation for XML content. The Java representation of XML content can consist of schema
 * derived interfaces and classes representing the binding of schema type definitions, element
 * declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

  private static final QName _MessageReadTest_QNAME = new QName("", "MessageReadTest");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes
   * for package: mil.elsaza.csaac.ingest.parser.record.opt.generated.read
   */
  public ObjectFactory() {}

  /** Create an instance of {@link MessageReadTestType } */
  public MessageReadTestType createMessageReadTestType() {
    return new MessageReadTestType();
  }

  /** Create an instance of {@link SummaryMetricType } */
  public SummaryMetricType createSummaryMetricType() {
    return new SummaryMetricType();
  }

  /** Create an instance of {@link ServerType } */
  public ServerType createServerType() {
    return new ServerType();
  }

  /** Create an instance of {@link RoutingPathType } */
  public RoutingPathType createRoutingPathType() {
    return new RoutingPathType();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link MessageReadTestType
   * }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "MessageReadTest")
  public JAXBElement<MessageReadTestType> createMessageReadTest(MessageReadTestType value) {
    return new JAXBElement<MessageReadTestType>(
        _MessageReadTest_QNAME, MessageReadTestType.class, null, value);
  }
}
