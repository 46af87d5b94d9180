/*
 * Turns a stream of raw EEMSG log lines into events, one event per line that the line extractor
 * yields. Each event is timestamped with the time the inherited splitter reads from the line and
 * carries the whole line. It also carries MID, ICID and DCID values when the matching patterns
 * occur, plus a message timestamp on delivery-start lines. The filled builder and the line then go
 * to the inherited assembler, which produces the final event.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg;

import bdp.ingest.api.model.FileInfo;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kronos.core.Event;
import kronos.core.EventBuilder;

import mil.elsaza.csaac.ingest.parser.util.RawLineExtractor;
import mil.elsaza.csaac.ingest.parser.util.SafeEventBuilderBuilder;

import org.calrissian.mango.collect.CloseableIterator;
import org.calrissian.mango.collect.CloseableIterators;

public class RawEEMSGParser extends AbstractEEMSGParser {

    public static final String RAW_EEMSG = "RAW_EEMSG";
    public static final String MID = "MID";
    public static final String ICID = "ICID";
    public static final String DCID = "DCID";
    public static final String MESSAGE_TS = "MESSAGE_TS";

    @Override
    public CloseableIterator<Event> parse(
            final InputStream inputStream, final FileInfo fileInfo) {
        // The builder is filled in the order below, and then the assembler's return value becomes
        // the iterator's element for that line.
        return CloseableIterators.transform(
                new RawLineExtractor(inputStream),
                line -> {
                    // MESSAGE_TS, added below, reuses this same time value.
                    SafeEventBuilderBuilder builder = new SafeEventBuilderBuilder(
                            EventBuilder.create(getFeedName())
                                    .withTimestamp(logTimeAndTextSplitter.getTime(line)),
                            getDefaultVisibility());
                    builder.addSafeValue(RAW_EEMSG, line);
                    addMID(builder, line);
                    addICID(builder, line);
                    addDCID(builder, line);
                    addMessageTimestamp(builder, line);
                    return assembler.assembleRawEEMSG(line, builder);
                }
        );

    }

    private void addMID(SafeEventBuilderBuilder builder, String line) {
        Matcher matcher = MID_PATTERN.matcher(line);
        if (matcher.find()) {
            builder.addSafeValue(MID, matcher.group(1));
        }
    }

    /**
     * find() searches anywhere in the line and keeps only the first match's digits, so a line
     * containing "ICID 42" adds ICID "42". A line with no match adds nothing.
     */
    private void addICID(SafeEventBuilderBuilder builder, String line) {
        String ICID_REGEX = "ICID ([0-9]+)";
        Pattern ICID_PATTERN = Pattern.compile(ICID_REGEX);
        Matcher matcher = ICID_PATTERN.matcher(line);
        if (matcher.find()) {
            builder.addSafeValue(ICID, matcher.group(1));
        }
    }

    /**
     * A delivery line such as "Delivery start DCID 7" also matches here, giving DCID "7".
     */
    private void addDCID(SafeEventBuilderBuilder builder, String line) {
        String DCID_REGEX = "DCID ([0-9]+)";
        Pattern DCID_PATTERN = Pattern.compile(DCID_REGEX);
        Matcher matcher = DCID_PATTERN.matcher(line);
        if (matcher.find()) {
            builder.addSafeValue(DCID, matcher.group(1));
        }
    }

    /**
     * The captured DCID digits are ignored: the stored value is the line's log time as a decimal
     * string.
     */
    private void addMessageTimestamp(SafeEventBuilderBuilder builder, String line) {
        String DCID_DELIVERY = "Delivery start DCID ([0-9]+)";
        Pattern DCID_DELIVERY_PATTERN = Pattern.compile(DCID_DELIVERY);
        Matcher matcher = DCID_DELIVERY_PATTERN.matcher(line);
        if (matcher.find()) {
            builder.addSafeValue(MESSAGE_TS, Long.toString(logTimeAndTextSplitter.getTime(line)));
        }
    }

}
