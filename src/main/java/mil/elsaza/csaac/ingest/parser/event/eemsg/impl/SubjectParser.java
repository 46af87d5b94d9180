/*
 * Copies the quoted subject of a "MID n Subject '...'" message into SUBJECT on the builder and
 * sets isDone. Messages that do not match change nothing.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public class SubjectParser extends MessageParser {
    public static final String SUBJECT = "SUBJECT";

    /**
     * The greedy group runs to the last quote, so "MID 3 Subject 'a 'b''" gives "a 'b'".
     */
    private static final Pattern SUBJECT_PATTERN = Pattern.compile("MID \\d+ Subject '(.*)'$");

    public SubjectParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }

    @Override
    public void parseMessage(String message) {
        final Matcher matcher = SUBJECT_PATTERN.matcher(message);

        if (matcher.matches()) {
            builder.addSafeValue(SubjectParser.SUBJECT, matcher.group(1));
            isDone = true;
        }
    }
}
