package mil.elsaza.csaac.ingest.parser.record.opt.generated.read;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mil.elsaza.csaac.ingest.parser.record.opt.generated.RoutingPathType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.SummaryMetricType;

/**
 * <p>Java class for MessageReadTestType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="MessageReadTestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}RoutingPath" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}SummaryMetric" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="CurrentLocation" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NetworkAdaptersUp" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="WorkstationDomain" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Customer" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="LocalTestTime" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="UTCTestTime" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MessageSize" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Signed" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Encrypted" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ConnectionMode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TimeToOpen" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Attachments" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="User" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Hostname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Location" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Status" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Recipients" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DisconnectedSeconds" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SessionDisconnectedSeconds" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="HomePOD" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="UniqueID" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "MessageReadTestType",
    propOrder = {"routingPath", "summaryMetric"})
public class MessageReadTestType {

  @XmlElement(name = "RoutingPath")
  protected List<RoutingPathType> routingPath;

  @XmlElement(name = "SummaryMetric")
  protected List<SummaryMetricType> summaryMetric;

  @XmlAttribute(name = "CurrentLocation")
  protected String currentLocation;

  @XmlAttribute(name = "NetworkAdaptersUp")
  protected String networkAdaptersUp;

  @XmlAttribute(name = "WorkstationDomain")
  protected String workstationDomain;

  @XmlAttribute(name = "Customer")
  protected String customer;

  @XmlAttribute(name = "LocalTestTime")
  protected String localTestTime;

  @XmlAttribute(name = "UTCTestTime")
  protected String utcTestTime;

  @XmlAttribute(name = "MessageSize")
  protected String messageSize;

  @XmlAttribute(name = "Signed")
  protected String signed;

  @XmlAttribute(name = "Encrypted")
  protected String encrypted;

  @XmlAttribute(name = "ConnectionMode")
  protected String connectionMode;

  @XmlAttribute(name = "TimeToOpen")
  protected String timeToOpen;

  @XmlAttribute(name = "Attachments")
  protected String attachments;

  @XmlAttribute(name = "User")
  protected String user;

  @XmlAttribute(name = "Hostname")
  protected String hostname;

  @XmlAttribute(name = "Location")
  protected String location;

  @XmlAttribute(name = "Status")
  protected String status;

  @XmlAttribute(name = "Recipients")
  protected String recipients;

  @XmlAttribute(name = "Version")
  protected String version;

  @XmlAttribute(name = "DisconnectedSeconds")
  protected String disconnectedSeconds;

  @XmlAttribute(name = "SessionDisconnectedSeconds")
  protected String sessionDisconnectedSeconds;

  @XmlAttribute(name = "HomePOD")
  protected String homePOD;

  @XmlAttribute(name = "UniqueID")
  protected String uniqueID;

  /**
   * Gets the value of the routingPath property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the routingPath property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getRoutingPath().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link RoutingPathType }
   */
  public List<RoutingPathType> getRoutingPath() {
    if (routingPath == null) {
      routingPath = new ArrayList<RoutingPathType>();
    }
    return this.routingPath;
  }

  /**
   * Gets the value of the summaryMetric property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the summaryMetric property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getSummaryMetric().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link SummaryMetricType }
   */
  public List<SummaryMetricType> getSummaryMetric() {
    if (summaryMetric == null) {
      summaryMetric = new ArrayList<SummaryMetricType>();
    }
    return this.summaryMetric;
  }

  /**
   * Gets the value of the currentLocation property.
   *
   * @return possible object is {@link String }
   */
  public String getCurrentLocation() {
    return currentLocation;
  }

  /**
   * Sets the value of the currentLocation property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCurrentLocation(String value) {
    this.currentLocation = value;
  }

  /**
   * Gets the value of the networkAdaptersUp property.
   *
   * @return possible object is {@link String }
   */
  public String getNetworkAdaptersUp() {
    return networkAdaptersUp;
  }

  /**
   * Sets the value of the networkAdaptersUp property.
   *
   * @param value allowed object is {@link String }
   */
  public void setNetworkAdaptersUp(String value) {
    this.networkAdaptersUp = value;
  }

  /**
   * Gets the value of the workstationDomain property.
   *
   * @return possible object is {@link String }
   */
  public String getWorkstationDomain() {
    return workstationDomain;
  }

  /**
   * Sets the value of the workstationDomain property.
   *
   * @param value allowed object is {@link String }
   */
  public void setWorkstationDomain(String value) {
    this.workstationDomain = value;
  }

  /**
   * Gets the value of the customer property.
   *
   * @return possible object is {@link String }
   */
  public String getCustomer() {
    return customer;
  }

  /**
   * Sets the value of the customer property.
   *
   * @param value allowed object is {@link String }
   */
  public void setCustomer(String value) {
    this.customer = value;
  }

  /**
   * Gets the value of the localTestTime property.
   *
   * @return possible object is {@link String }
   */
  public String getLocalTestTime() {
    return localTestTime;
  }

  /**
   * Sets the value of the localTestTime property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLocalTestTime(String value) {
    this.localTestTime = value;
  }

  /**
   * Gets the value of the utcTestTime property.
   *
   * @return possible object is {@link String }
   */
  public String getUTCTestTime() {
    return utcTestTime;
  }

  /**
   * Sets the value of the utcTestTime property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUTCTestTime(String value) {
    this.utcTestTime = value;
  }

  /**
   * Gets the value of the messageSize property.
   *
   * @return possible object is {@link String }
   */
  public String getMessageSize() {
    return messageSize;
  }

  /**
   * Sets the value of the messageSize property.
   *
   * @param value allowed object is {@link String }
   */
  public void setMessageSize(String value) {
    this.messageSize = value;
  }

  /**
   * Gets the value of the signed property.
   *
   * @return possible object is {@link String }
   */
  public String getSigned() {
    return signed;
  }

  /**
   * Sets the value of the signed property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSigned(String value) {
    this.signed = value;
  }

  /**
   * Gets the value of the encrypted property.
   *
   * @return possible object is {@link String }
   */
  public String getEncrypted() {
    return encrypted;
  }

  /**
   * Sets the value of the encrypted property.
   *
   * @param value allowed object is {@link String }
   */
  public void setEncrypted(String value) {
    this.encrypted = value;
  }

  /**
   * Gets the value of the connectionMode property.
   *
   * @return possible object is {@link String }
   */
  public String getConnectionMode() {
    return connectionMode;
  }

  /**
   * Sets the value of the connectionMode property.
   *
   * @param value allowed object is {@link String }
   */
  public void setConnectionMode(String value) {
    this.connectionMode = value;
  }

  /**
   * Gets the value of the timeToOpen property.
   *
   * @return possible object is {@link String }
   */
  public String getTimeToOpen() {
    return timeToOpen;
  }

  /**
   * Sets the value of the timeToOpen property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTimeToOpen(String value) {
    this.timeToOpen = value;
  }

  /**
   * Gets the value of the attachments property.
   *
   * @return possible object is {@link String }
   */
  public String getAttachments() {
    return attachments;
  }

  /**
   * Sets the value of the attachments property.
   *
   * @param value allowed object is {@link String }
   */
  public void setAttachments(String value) {
    this.attachments = value;
  }

  /**
   * Gets the value of the user property.
   *
   * @return possible object is {@link String }
   */
  public String getUser() {
    return user;
  }

  /**
   * Sets the value of the user property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUser(String value) {
    this.user = value;
  }

  /**
   * Gets the value of the hostname property.
   *
   * @return possible object is {@link String }
   */
  public String getHostname() {
    return hostname;
  }

  /**
   * Sets the value of the hostname property.
   *
   * @param value allowed object is {@link String }
   */
  public void setHostname(String value) {
    this.hostname = value;
  }

  /**
   * Gets the value of the location property.
   *
   * @return possible object is {@link String }
   */
  public String getLocation() {
    return location;
  }

  /**
   * Sets the value of the location property.
   *
   * @param value allowed object is {@link String }
   */
  public void setLocation(String value) {
    this.location = value;
  }

  /**
   * Gets the value of the status property.
   *
   * @return possible object is {@link String }
   */
  public String getStatus() {
    return status;
  }

  /**
   * Sets the value of the status property.
   *
   * @param value allowed object is {@link String }
   */
  public void setStatus(String value) {
    this.status = value;
  }

  /**
   * Gets the value of the recipients property.
   *
   * @return possible object is {@link String }
   */
  public String getRecipients() {
    return recipients;
  }

  /**
   * Sets the value of the recipients property.
   *
   * @param value allowed object is {@link String }
   */
  public void setRecipients(String value) {
    this.recipients = value;
  }

  /**
   * Gets the value of the version property.
   *
   * @return possible object is {@link String }
   */
  public String getVersion() {
    return version;
  }

  /**
   * Sets the value of the version property.
   *
   * @param value allowed object is {@link String }
   */
  public void setVersion(String value) {
    this.version = value;
  }

  /**
   * Gets the value of the disconnectedSeconds property.
   *
   * @return possible object is {@link String }
   */
  public String getDisconnectedSeconds() {
    return disconnectedSeconds;
  }

  /**
   * Sets the value of the disconnectedSeconds property.
   *
   * @param value allowed object is {@link String }
   */
  public void setDisconnectedSeconds(String value) {
    this.disconnectedSeconds = value;
  }

  /**
   * Gets the value of the sessionDisconnectedSeconds property.
   *
   * @return possible object is {@link String }
   */
  public String getSessionDisconnectedSeconds() {
    return sessionDisconnectedSeconds;
  }

  /**
   * Sets the value of the sessionDisconnectedSeconds property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSessionDisconnectedSeconds(String value) {
    this.sessionDisconnectedSeconds = value;
  }

  /**
   * Gets the value of the homePOD property.
   *
   * @return possible object is {@link String }
   */
  public String getHomePOD() {
    return homePOD;
  }

  /**
   * Sets the value of the homePOD property.
   *
   * @param value allowed object is {@link String }
   */
  public void setHomePOD(String value) {
    this.homePOD = value;
  }

  /**
   * Gets the value of the uniqueID property.
   *
   * @return possible object is {@link String }
   */
  public String getUniqueID() {
    return uniqueID;
  }

  /**
   * Sets the value of the uniqueID property.
   *
   * @param value allowed object is {@link String }
   */
  public void setUniqueID(String value) {
    this.uniqueID = value;
  }
}
