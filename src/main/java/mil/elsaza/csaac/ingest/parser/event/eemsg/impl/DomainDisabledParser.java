/*
 * Pulls the recipient address out of a "Rejected by RAT" log message and stores it on the
 * inherited builder. A cheap suffix test screens messages before the full regex runs.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

/**
 * Extracts disabled domains from the log file
 * Example log:
 * MID 1515788 ICID 1632215 To: <[address]> Rejected by RAT
 */
public class DomainDisabledParser extends MessageParser {
	public static final String DOMAIN_DISABLED_ENDING="Rejected by RAT";
	public static final String DISABLED_DOMAIN_EMAIL="DISABLED_DOMAIN_EMAIL";
	/**
	 * Only group 1, the full address inside the angle brackets, is used; the inner groups exist
	 * just to shape the local part and domain.
	 */
	private static final Pattern PATTERN=Pattern.compile("MID \\d+ ICID \\d+ To: \\<([_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,}))\\> Rejected by RAT");
	/**
	 * CTOR
	 * @param builder Builder
	 */
	public DomainDisabledParser(SafeEventBuilderBuilder builder) {
		super(builder);
	}
	@Override
	public void parseMessage(String message) {
		if(message.endsWith(DOMAIN_DISABLED_ENDING)){
			Matcher matcher=PATTERN.matcher(message);
			// An address with characters outside the allowed classes makes the whole match fail,
			// so nothing is recorded.
			if(matcher.matches()){
				String email=matcher.group(1);
				if(email!=null && !email.isEmpty()){
					builder.addSafeValue(DISABLED_DOMAIN_EMAIL, email);
				}
			}
		}
	}

}
