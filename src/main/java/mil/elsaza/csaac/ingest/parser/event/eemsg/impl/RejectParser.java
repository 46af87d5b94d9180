/*
 * Flags a log message that begins with Bounced or Delayed by adding BOUNCED_MESSAGE or
 * DELAYED_MESSAGE as the string "true" to the inherited builder. It then adds REJECT when the
 * static pattern matcher also reports a DCID/MID line containing reject. isDone is set for every
 * Bounced or Delayed message, whether or not it is a reject, and any other message leaves the
 * builder untouched.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.event.eemsg.matcher.MessageMatcher;
import mil.elsaza.csaac.ingest.parser.event.eemsg.matcher.PatternMessageMatcher;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public class RejectParser extends MessageParser {

    public static final String BOUNCED_START = "Bounced";
    public static final String DELAYED_START = "Delayed";
    public static final String BOUNCED_MESSAGE = "BOUNCED_MESSAGE";
    public static final String DELAYED_MESSAGE = "DELAYED_MESSAGE";
    public static final String REJECT = "REJECT";

    /**
     * Example: "Bounced: DCID 4 MID 9 reject" fits, while a line without lowercase "reject" does
     * not.
     */
    private static final MessageMatcher matcher = new PatternMessageMatcher(Pattern.compile("(Bounced|Delayed): DCID [0-9]+ MID [0-9]+.*reject.*$"));


    public RejectParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }

    @Override
    public void parseMessage(String message) {
        if (!message.startsWith(BOUNCED_START) && !message.startsWith(DELAYED_START)) {
            return;
        }

        if (message.startsWith(BOUNCED_START)) {
            builder.addSafeValue(BOUNCED_MESSAGE, Boolean.TRUE.toString());
        } else {
            builder.addSafeValue(DELAYED_MESSAGE, Boolean.TRUE.toString());
        }

        final boolean hasReject = matcher.hasMatch(message);

        if (hasReject) {
            builder.addSafeValue(REJECT, Boolean.TRUE.toString());
        }

        isDone = true;
    }
}
