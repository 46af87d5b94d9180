/*
 * Pulls the byte count out of a "MID n ready n bytes from ..." message into SIZE on the builder
 * and sets isDone. Any other message is ignored.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public class SizeParser extends MessageParser {
    public static final String SIZE = "SIZE";

    private static final Pattern SIZE_PATTERN = Pattern.compile("MID [0-9]+ ready ([0-9]+) bytes from .*$");

    public SizeParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }

    @Override
    public void parseMessage(String message) {
        // matches() requires the whole string to fit, so "MID 7 ready 2048 bytes from x" yields
        // SIZE "2048", but any text before MID fails.
        final Matcher matcher = SIZE_PATTERN.matcher(message);

        if (matcher.matches()) {
            builder.addSafeValue(SizeParser.SIZE, matcher.group(1));
            isDone = true;
        }
    }
}
