/*
 * Sets one spam flag on the builder by looking at how the message ends: "spam positive", "spam
 * suspect" or "spam marketing". The check is case-sensitive and the message is not trimmed, so
 * trailing whitespace prevents any flag. isDone is never set here.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public class SpamParser extends MessageParser {

    public static final String SPAM_POSITIVE_ENDING = "spam positive";
    public static final String SPAM_SUSPECT_ENDING = "spam suspect";
    public static final String SPAM_MARKETING_ENDING = "spam marketing";

    public static final String POSITIVE_SPAM = "POSITIVE_SPAM";
    public static final String POSSIBLE_SPAM = "POSSIBLE_SPAM";
    public static final String MARKETING_SPAM = "MARKETING_SPAM";

    public SpamParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }

    @Override
    public void parseMessage(String message) {
        // The checks run in order and stop at the first hit, so each message adds at most one
        // flag.
        if (message.endsWith(SpamParser.SPAM_POSITIVE_ENDING)) {
            builder.addSafeValue(SpamParser.POSITIVE_SPAM, Boolean.TRUE.toString());
        } else if (message.endsWith(SpamParser.SPAM_SUSPECT_ENDING)) {
            builder.addSafeValue(SpamParser.POSSIBLE_SPAM, Boolean.TRUE.toString());
        } else if (message.endsWith(SpamParser.SPAM_MARKETING_ENDING)) {
            builder.addSafeValue(SpamParser.MARKETING_SPAM, Boolean.TRUE.toString());
        }
    }
}
