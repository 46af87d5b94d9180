/*
 * Sets up the shared log parser base with a DHCPRecordParser for DHCP logs.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dhcp;

import mil.elsaza.csaac.ingest.parser.event.log.LogParser;

public class DHCPParser extends LogParser {
	public DHCPParser() {
		super(new DHCPRecordParser());
	}
}
