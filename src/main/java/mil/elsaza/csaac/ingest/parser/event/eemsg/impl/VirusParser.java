/*
 * Sets VIRUS to the string "true" on the builder and sets isDone when a message ends with the
 * VIRAL verdict text. Other messages are ignored.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public class VirusParser extends MessageParser {
    public static final String ENDS_WITH = "(a/v verdict:VIRAL)";
    public static final String VIRUS = "VIRUS";

    public VirusParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }

    @Override
    public void parseMessage(String message) {
        // endsWith compares literally, so the parentheses need no escaping.
        if (message.endsWith(ENDS_WITH)) {
            builder.addSafeValue(VirusParser.VIRUS, Boolean.TRUE.toString());
            isDone = true;
        }
    }
}
