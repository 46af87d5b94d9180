/*
 * Reads a stream into one event per record that carries a message ID. Each record's timestamp
 * comes from the shared splitter, its MID is stored as a field, and the assembler fills in the
 * rest.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg;

import bdp.ingest.api.model.FileInfo;

import java.io.InputStream;
import java.util.regex.Matcher;

import kronos.core.Event;
import kronos.core.EventBuilder;

import mil.elsaza.csaac.ingest.parser.util.LineExtractor;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

import org.calrissian.mango.collect.CloseableIterator;
import org.calrissian.mango.collect.CloseableIterators;

public class EEMSGParser extends AbstractEEMSGParser {
    private static final String MID = "MID";

    @Override
    public CloseableIterator<Event> parse(
            final InputStream inputStream, final FileInfo fileInfo) {
        // Each extracted record is turned into an Event as the returned iterator is consumed.
        return CloseableIterators.transform(
                new LineExtractor(inputStream, MID_PATTERN),
                line -> {
                    SafeEventBuilderBuilder builder = new SafeEventBuilderBuilder(
                            EventBuilder.create(getFeedName())
                                    .withTimestamp(logTimeAndTextSplitter.getTime(line)),
                            getDefaultVisibility());
                    // The MID is added before assembly, so it sits in the builder ahead of any
                    // field the message parsers write.
                    addMID(builder, line);
                    return assembler.assembleEEMSG(line, builder);
                }
        );

    }

    /**
     * Either returns true or throws IllegalStateException, so a record with no MID stops the
     * iteration rather than yielding an event without one.
     */
    private boolean addMID(SafeEventBuilderBuilder builder, String line) {
        Matcher matcher = MID_PATTERN.matcher(line);
        if (matcher.find()) {
            builder.addSafeValue(MID, matcher.group(1));
            return true;
        } else {
            throw new IllegalStateException("Line accepted that doesn't have an MID");
        }
    }

}
