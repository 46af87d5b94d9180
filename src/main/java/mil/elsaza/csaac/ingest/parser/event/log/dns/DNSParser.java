/*
 * Sets up the shared log parser base with a DNSRecordParser for DNS logs.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dns;

import mil.elsaza.csaac.ingest.parser.event.log.LogParser;

public class DNSParser extends LogParser {
	public DNSParser() {
		super(new DNSRecordParser());
	}
}
