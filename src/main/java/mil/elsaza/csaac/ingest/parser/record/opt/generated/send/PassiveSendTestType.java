package mil.elsaza.csaac.ingest.parser.record.opt.generated.send;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mil.elsaza.csaac.ingest.parser.record.opt.generated.SummaryMetricType;

/**
 * <p>Java class for PassiveSendTestType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PassiveSendTestType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}DeliveryDetail" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}SummaryMetric" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="CurrentLocation" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="NetworkAdaptersUp" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="WorkstationDomain" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Customer" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TestType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ConnectionMode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="LocalTestTime" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="UTCTestTime" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MessageSize" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Attachments" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Recipients" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Signed" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Encrypted" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="StartTicks" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="InspectorCloseTicks" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="OutboxTicks" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SentTicks" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="InboxTicks" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TimedOutTicks" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TTO" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="OutboxToSentDuration" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TTD" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="OutboxToInboxDuration" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Status" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DisconnectedSeconds" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="SessionDisconnectedSeconds" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="User" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Hostname" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="PhysicalLocation" type="{http://www.w3.org/2001/XMLSchema}string" />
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
    name = "PassiveSendTestType",
    propOrder = {"deliveryDetail", "summaryMetric"})
public class PassiveSendTestType {

  @XmlElement(name = "DeliveryDetail")
  protected List<DeliveryDetailType> deliveryDetail;

  @XmlElement(name = "SummaryMetric")
  protected List<SummaryMetricType> summaryMetric;

  @XmlAttribute(name = "Version")
  protected String version;

  @XmlAttribute(name = "CurrentLocation")
  protected String currentLocation;

  @XmlAttribute(name = "NetworkAdaptersUp")
  protected String networkAdaptersUp;

  @XmlAttribute(name = "WorkstationDomain")
  protected String workstationDomain;

  @XmlAttribute(name = "Customer")
  protected String customer;

  @XmlAttribute(name = "TestType")
  protected String testType;

  @XmlAttribute(name = "ConnectionMode")
  protected String connectionMode;

  @XmlAttribute(name = "LocalTestTime")
  protected String localTestTime;

  @XmlAttribute(name = "UTCTestTime")
  protected String utcTestTime;

  @XmlAttribute(name = "MessageSize")
  protected String messageSize;

  @XmlAttribute(name = "Attachments")
  protected String attachments;

  @XmlAttribute(name = "Recipients")
  protected String recipients;

  @XmlAttribute(name = "Signed")
  protected String signed;

  @XmlAttribute(name = "Encrypted")
  protected String encrypted;

  @XmlAttribute(name = "StartTicks")
  protected String startTicks;

  @XmlAttribute(name = "InspectorCloseTicks")
  protected String inspectorCloseTicks;

  @XmlAttribute(name = "OutboxTicks")
  protected String outboxTicks;

  @XmlAttribute(name = "SentTicks")
  protected String sentTicks;

  @XmlAttribute(name = "InboxTicks")
  protected String inboxTicks;

  @XmlAttribute(name = "TimedOutTicks")
  protected String timedOutTicks;

  @XmlAttribute(name = "TTO")
  protected String tto;

  @XmlAttribute(name = "OutboxToSentDuration")
  protected String outboxToSentDuration;

  @XmlAttribute(name = "TTD")
  protected String ttd;

  @XmlAttribute(name = "OutboxToInboxDuration")
  protected String outboxToInboxDuration;

  @XmlAttribute(name = "Status")
  protected String status;

  @XmlAttribute(name = "DisconnectedSeconds")
  protected String disconnectedSeconds;

  @XmlAttribute(name = "SessionDisconnectedSeconds")
  protected String sessionDisconnectedSeconds;

  @XmlAttribute(name = "User")
  protected String user;

  @XmlAttribute(name = "Hostname")
  protected String hostname;

  @XmlAttribute(name = "PhysicalLocation")
  protected String physicalLocation;

  @XmlAttribute(name = "HomePOD")
  protected String homePOD;

  @XmlAttribute(name = "UniqueID")
  protected String uniqueID;

  /**
   * Gets the value of the deliveryDetail property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the deliveryDetail property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getDeliveryDetail().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link DeliveryDetailType }
   */
  public List<DeliveryDetailType> getDeliveryDetail() {
    if (deliveryDetail == null) {
      deliveryDetail = new ArrayList<DeliveryDetailType>();
    }
    return this.deliveryDetail;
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
   * Gets the value of the testType property.
   *
   * @return possible object is {@link String }
   */
  public String getTestType() {
    return testType;
  }

  /**
   * Sets the value of the testType property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTestType(String value) {
    this.testType = value;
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
   * Gets the value of the startTicks property.
   *
   * @return possible object is {@link String }
   */
  public String getStartTicks() {
    return startTicks;
  }

  /**
   * Sets the value of the startTicks property.
   *
   * @param value allowed object is {@link String }
   */
  public void setStartTicks(String value) {
    this.startTicks = value;
  }

  /**
   * Gets the value of the inspectorCloseTicks property.
   *
   * @return possible object is {@link String }
   */
  public String getInspectorCloseTicks() {
    return inspectorCloseTicks;
  }

  /**
   * Sets the value of the inspectorCloseTicks property.
   *
   * @param value allowed object is {@link String }
   */
  public void setInspectorCloseTicks(String value) {
    this.inspectorCloseTicks = value;
  }

  /**
   * Gets the value of the outboxTicks property.
   *
   * @return possible object is {@link String }
   */
  public String getOutboxTicks() {
    return outboxTicks;
  }

  /**
   * Sets the value of the outboxTicks property.
   *
   * @param value allowed object is {@link String }
   */
  public void setOutboxTicks(String value) {
    this.outboxTicks = value;
  }

  /**
   * Gets the value of the sentTicks property.
   *
   * @return possible object is {@link String }
   */
  public String getSentTicks() {
    return sentTicks;
  }

  /**
   * Sets the value of the sentTicks property.
   *
   * @param value allowed object is {@link String }
   */
  public void setSentTicks(String value) {
    this.sentTicks = value;
  }

  /**
   * Gets the value of the inboxTicks property.
   *
   * @return possible object is {@link String }
   */
  public String getInboxTicks() {
    return inboxTicks;
  }

  /**
   * Sets the value of the inboxTicks property.
   *
   * @param value allowed object is {@link String }
   */
  public void setInboxTicks(String value) {
    this.inboxTicks = value;
  }

  /**
   * Gets the value of the timedOutTicks property.
   *
   * @return possible object is {@link String }
   */
  public String getTimedOutTicks() {
    return timedOutTicks;
  }

  /**
   * Sets the value of the timedOutTicks property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTimedOutTicks(String value) {
    this.timedOutTicks = value;
  }

  /**
   * Gets the value of the tto property.
   *
   * @return possible object is {@link String }
   */
  public String getTTO() {
    return tto;
  }

  /**
   * Sets the value of the tto property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTTO(String value) {
    this.tto = value;
  }

  /**
   * Gets the value of the outboxToSentDuration property.
   *
   * @return possible object is {@link String }
   */
  public String getOutboxToSentDuration() {
    return outboxToSentDuration;
  }

  /**
   * Sets the value of the outboxToSentDuration property.
   *
   * @param value allowed object is {@link String }
   */
  public void setOutboxToSentDuration(String value) {
    this.outboxToSentDuration = value;
  }

  /**
   * Gets the value of the ttd property.
   *
   * @return possible object is {@link String }
   */
  public String getTTD() {
    return ttd;
  }

  /**
   * Sets the value of the ttd property.
   *
   * @param value allowed object is {@link String }
   */
  public void setTTD(String value) {
    this.ttd = value;
  }

  /**
   * Gets the value of the outboxToInboxDuration property.
   *
   * @return possible object is {@link String }
   */
  public String getOutboxToInboxDuration() {
    return outboxToInboxDuration;
  }

  /**
   * Sets the value of the outboxToInboxDuration property.
   *
   * @param value allowed object is {@link String }
   */
  public void setOutboxToInboxDuration(String value) {
    this.outboxToInboxDuration = value;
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
   * Gets the value of the physicalLocation property.
   *
   * @return possible object is {@link String }
   */
  public String getPhysicalLocation() {
    return physicalLocation;
  }

  /**
   * Sets the value of the physicalLocation property.
   *
   * @param value allowed object is {@link String }
   */
  public void setPhysicalLocation(String value) {
    this.physicalLocation = value;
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
