/*
 * Reads the sender address from a "MID n ICID n From: <...>" message and adds it as SRC. When the
 * address has an '@' followed by text, its domain is added as SRC_DOMAIN, and then isDone is set.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public class SourceParser extends MessageParser {

    public static final String SRC = "SRC";
    public static final String SRC_DOMAIN = "SRC_DOMAIN";


    private static final Pattern SOURCE_PATTERN = Pattern.compile("MID \\d+ ICID \\d+ From: \\<(.*)\\>$");

    public SourceParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }


    @Override
    public void parseMessage(String message) {
        final Matcher matcher = SOURCE_PATTERN.matcher(message);

        if (matcher.matches()) {
            final String src = matcher.group(1);
            builder.addSafeValue(SRC, src);

            if (src != null && src.contains("@") && src.length() > src.indexOf('@') + 1) {
                builder.addSafeValue(SRC_DOMAIN, src.substring(src.indexOf('@') + 1));
            }

            isDone = true;
        }
    }
}
