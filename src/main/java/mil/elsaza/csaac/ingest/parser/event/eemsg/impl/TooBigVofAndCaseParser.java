/*
 * Marks a message ending in "by CASE" with CASE_UNSCANNABLE, or one ending in "by VOF" with
 * VOF_UNSCANNABLE, each set to the string "true" on the builder. Messages with neither suffix add
 * nothing.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.impl;

import mil.elsaza.csaac.ingest.parser.event.eemsg.MessageParser;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public class TooBigVofAndCaseParser extends MessageParser {
    public static final String CASE_ENDS_WITH = "by CASE";
    public static final String VOF_ENDS_WITH = "by VOF";
    public static final String CASE_UNSCANNABLE = "CASE_UNSCANNABLE";
    public static final String VOF_UNSCANNABLE = "VOF_UNSCANNABLE";

    public TooBigVofAndCaseParser(SafeEventBuilderBuilder builder) {
        super(builder);
    }

    @Override
    public void parseMessage(String message) {
        // A message cannot end with both suffixes, so the branch order only spares the second
        // check. The comparison is exact and case-sensitive.
        if (message.endsWith(TooBigVofAndCaseParser.CASE_ENDS_WITH)) {
            builder.addSafeValue(TooBigVofAndCaseParser.CASE_UNSCANNABLE, Boolean.TRUE.toString());
        } else if (message.endsWith(TooBigVofAndCaseParser.VOF_ENDS_WITH)) {
            builder.addSafeValue(TooBigVofAndCaseParser.VOF_UNSCANNABLE, Boolean.TRUE.toString());
        }
    }
}
