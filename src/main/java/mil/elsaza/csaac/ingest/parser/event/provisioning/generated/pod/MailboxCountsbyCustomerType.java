package mil.elsaza.csaac.ingest.parser.event.provisioning.generated.pod;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for MailboxCountsbyCustomerType complex type.
 * <p>
 * 
 * <pre>
&lt;complexType name="MailboxCountsbyCustomerType">
  &lt;complexContent>
    &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
      &lt;sequence>
        &lt;element ref="{}Report"/>
      &lt;/sequence>
    &lt;/restriction>
  &lt;/complexContent>
&lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MailboxCountsbyCustomerType", propOrder = {"report"})
public class MailboxCountsbyCustomerType {

  @XmlElement(name = "Report", required = true)
  protected ReportType report;

  /**
   * Gets the value of the report property.
   * 
   * @return possible object is {@link ReportType }
   * 
   */
  public ReportType getReport() {
    return report;
  }

  /**
   * Sets the value of the report property.
   * 
   * @param value allowed object is {@link ReportType }
   * 
   */
  public void setReport(ReportType value) {
    this.report = value;
  }

}
