/*
 * Base for one field extractor over a record's text. All extractors share the caller's builder and
 * set isDone to stop receiving later parts.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg;

import java.io.Serializable;

import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

public abstract class MessageParser implements Serializable {
    protected final SafeEventBuilderBuilder builder;
    protected boolean isDone = false;

    public MessageParser(SafeEventBuilderBuilder builder) {
        this.builder = builder;
    }

    public abstract void parseMessage(String messageText);

    public boolean isDone() {
        return isDone;
    }
}
