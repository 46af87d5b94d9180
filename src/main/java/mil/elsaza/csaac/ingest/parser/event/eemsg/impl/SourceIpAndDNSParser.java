/*
 * Reads a new-SMTP-connection log line and adds the connection ICID, the source IPv4 address, a
 * DNS verification flag and, when it applies, an ace probe flag to the shared builder. The whole
 * message must match the pattern. If it does not, nothing is added and isDone is left as it was.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Note: the regex here is: `New SMTP ICID ([0-9]+) interface Receive .* address ([0-9]+\.[0-9]+\.[0-9]+\.[0-9]+) reverse dns host (.*) verified (.*)$`
 * From it we determine the ICID, the Source IP and the DNS information.
 */

public class SourceIpAndDNSParser extends MessageParser {

    private static final Logger log = LoggerFactory.getLogger(SourceIpAndDNSParser.class);

    public static final String ICID = "ICID";
    public static final String SRC_IP = "SRC_IP";
    public static final String ACE_PROBE_EVENT = "ACE_PROBE_EVENT";
    public static final String DNS_VERIFIED = "DNS_VERIFIED";

    /**
     * Group 1 is the ICID and group 2 a dotted IPv4 address. Its parts are digit runs of any
     * length and are not range-checked. Group 3 is the reverse DNS host and group 4 is everything
     * after "verified ". Because group 3 is greedy, a host that itself contains " verified "
     * splits at the last occurrence.
     */
    public static final Pattern pattern = Pattern.compile("New SMTP ICID ([0-9]+) interface Receive .* address ([0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+) reverse dns host (.*) verified (.*)$");
    /**
     * Finds "ace" only when no letter sits right before or after it. So "mx-ace1" and
     * "ace.example" hit, but "place" and "acer" do not.
     */
    private static final Pattern ACE_PATTERN = Pattern.compile("(?<![A-Za-z])ace(?![A-Za-z])");

    public SourceIpAndDNSParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }

    @Override
    public void parseMessage(String message) {
        final Matcher matcher = pattern.matcher(message);

        if (matcher.matches()) {
            builder.addSafeValue(ICID, matcher.group(1));
            builder.addSafeValue(SRC_IP, matcher.group(2));

            final String reverseDnsHost = matcher.group(3);

            if (reverseDnsHost != null && ACE_PATTERN.matcher(reverseDnsHost).find()) {
                builder.addSafeValue(ACE_PROBE_EVENT, Boolean.TRUE.toString());
            }

            final String dnsLookup = matcher.group(4);

            // Anything other than "no" counts as verified.
            builder.addSafeValue(DNS_VERIFIED, "no".equals(dnsLookup) ? Boolean.FALSE.toString() : Boolean.TRUE.toString());

            // This is set only after a full match.
            isDone = true;
        }
    }
}
