/*
 * Builds one event from a record by giving its text to a fresh set of message parsers. Those
 * parsers all write into the caller's builder, which is built once at the end. The splitter must
 * be set before either assemble method runs.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg;

import com.google.common.base.Splitter;

import kronos.core.Event;

import mil.elsaza.csaac.ingest.parser.util.LogTimeAndTextSplitter;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public class EventAssembler {

    public static final String SPLIT_STRING = "\t";

    /**
     * Tab-separated parts are trimmed and empty ones dropped, so "a\t\t b" gives "a" and "b".
     */
    public static final Splitter MESSAGE_SPLITTER = Splitter.on(SPLIT_STRING).trimResults().omitEmptyStrings();

    private LogTimeAndTextSplitter logTimeAndTextSplitter;

    /**
     * Each part has its leading timestamp split off, and the remaining text goes to every parser
     * that has not yet finished.
     */
    public Event assembleEEMSG(String messageEvent, SafeEventBuilderBuilder builder) {
        MessageParser[] parsers = ParserFactory.getParsers(builder);
        for (String line : MESSAGE_SPLITTER.split(messageEvent)) {
            String messageText = logTimeAndTextSplitter.getText(line);
            for (MessageParser mp : parsers) {
                // Checked before every part, so a parser that marks itself done receives no later
                // parts of the same record.
                if (!mp.isDone()) {
                    mp.parseMessage(messageText);
                }
            }
        }
        return builder.build();
    }

    /**
     * Same as assembleEEMSG, but the whole string is one part with no tab split, so each parser
     * sees the text at most once.
     */
    public Event assembleRawEEMSG(String messageEvent, SafeEventBuilderBuilder builder) {
        MessageParser[] parsers = ParserFactory.getParsers(builder);
        String messageText = logTimeAndTextSplitter.getText(messageEvent);
        for (MessageParser mp : parsers) {
            if (!mp.isDone()) {
                mp.parseMessage(messageText);
            }
        }
        return builder.build();
    }

    public void setLogTimeAndTextSplitter(LogTimeAndTextSplitter logTimeAndTextSplitter) {
        this.logTimeAndTextSplitter = logTimeAndTextSplitter;
    }
}
