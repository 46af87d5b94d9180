package mil.elsaza.csaac.ingest.parser.record.opt.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RoutingPathType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="RoutingPathType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}Server" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoutingPathType", propOrder = {"server"})
public class RoutingPathType {

  @XmlElement(name = "Server")
  protected List<ServerType> server;

  /**
   * Gets the value of the server property.
   *
   * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any
   * modification you make to the returned list will be present inside the JAXB object. This is why
   * there is not a <CODE>set</CODE> method for the server property.
   *
   * <p>For example, to add a new item, do as follows:
   *
   * <pre>
   *    getServer().add(newItem);
   * </pre>
   *
   * <p>Objects of the following type(s) are allowed in the list {@link ServerType }
   */
  public List<ServerType> getServer() {
    if (server == null) {
      server = new ArrayList<ServerType>();
    }
    return this.server;
  }
}
