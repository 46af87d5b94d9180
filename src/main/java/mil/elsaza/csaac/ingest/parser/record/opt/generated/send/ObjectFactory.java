package mil.elsaza.csaac.ingest.parser.record.opt.generated.send;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import mil.elsaza.csaac.ingest.parser.record.opt.generated.RoutingPathType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.ServerType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.SummaryMetricType;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the mil.elsaza.csaac.ingest.parser.record.opt.generated.send package.
 *
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java
 * representation for XML content. The Java representation of XML content can consist of schema
 * derived interfaces and classes representing the binding of schema type definitions, element
 * declarations and model groups. Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

  private static final QName _PassiveSendTest_QNAME = new QName("", "PassiveSendTest");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes
   * for package: mil.elsaza.csaac.ingest.parser.record.opt.generated.send
   */
  public ObjectFactory() {}

  /** Create an instance of {@link PassiveSendTestType } */
  public PassiveSendTestType createPassiveSendTestType() {
    return new PassiveSendTestType();
  }

  /** Create an instance of {@link SummaryMetricType } */
  public SummaryMetricType createSummaryMetricType() {
    return new SummaryMetricType();
  }

  /** Create an instance of {@link DeliveryDetailType } */
  public DeliveryDetailType createDeliveryDetailType() {
    return new DeliveryDetailType();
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
   * Create an instance of {@link JAXBElement }{@code <}{@link PassiveSendTestType
   * }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "PassiveSendTest")
  public JAXBElement<PassiveSendTestType> createPassiveSendTest(PassiveSendTestType value) {
    return new JAXBElement<PassiveSendTestType>(
        _PassiveSendTest_QNAME, PassiveSendTestType.class, null, value);
  }
}
