/*
 * Sets SPF_STATUS from an SPF log line that starts "MID <digits> SPF: mailfrom identity". The
 * line's ending picks PASS, FAIL or NOT_SUPPORTED. isDone is set only when a status is written.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpfParser extends MessageParser {

    private static final Logger log = LoggerFactory.getLogger(SpfParser.class);
    public static final String SPF_STATUS = "SPF_STATUS";
    public static final String FAILED_ENDING = "Fail (v=spf1)";
    public static final String SUCCEED_ENDING = "Pass (v=spf1)";
    public static final String UNAVAILABLE_ENDING = "None";

    public enum SpfStatus {
        PASS,
        FAIL,
        NOT_SUPPORTED
    }

    /**
     * The trailing .* leaves the rest of the line free-form. This pattern only confirms the
     * prefix, and the ending decides the status.
     */
    public static final Pattern SPF_LINE_PATTERN = Pattern.compile("MID \\d+ SPF: mailfrom identity .*"); // meh, loose line checks.

    public SpfParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }

    @Override
    public void parseMessage(String message) {
        // Trimming lets endsWith and the whole-string matches() ignore surrounding whitespace.
        final String msg = message.trim();

        // The cheap endsWith test runs before the regex, so the regex is skipped for most lines.
        if (msg.endsWith(SpfParser.SUCCEED_ENDING) && SPF_LINE_PATTERN.matcher(msg).matches()) {
            builder.addSafeValue(SpfParser.SPF_STATUS, SpfStatus.PASS.toString());
            isDone = true;
        } else if (msg.endsWith(SpfParser.FAILED_ENDING) && SPF_LINE_PATTERN.matcher(msg).matches()) {
            builder.addSafeValue(SpfParser.SPF_STATUS, SpfStatus.FAIL.toString());
            isDone = true;
        } else if (msg.endsWith(SpfParser.UNAVAILABLE_ENDING)) {
            final Matcher matcher = SPF_LINE_PATTERN.matcher(msg);

            if (matcher.matches()) {
                builder.addSafeValue(SpfParser.SPF_STATUS, SpfStatus.NOT_SUPPORTED.toString());
                isDone = true;
            }
        }
    }
}
