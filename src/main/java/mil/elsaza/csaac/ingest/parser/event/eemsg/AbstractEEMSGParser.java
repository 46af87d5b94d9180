/*
 * Base for mail-log parsers that turn records keyed by a message ID ("MID <digits>") into events.
 * setConfig builds a UTC timestamp parser from one or more configured patterns and wraps it in the
 * splitter shared with the EventAssembler. setConfig must therefore run before parse, because both
 * the splitter and the assembler's copy stay null until then.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.AbstractParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kronos.core.Event;

import mil.elsaza.csaac.ingest.parser.util.LogTimeAndTextSplitter;

import org.calrissian.mango.collect.CloseableIterator;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParser;

public abstract class AbstractEEMSGParser extends AbstractParser<Event> {

    /**
     * Group 1 captures only the digits, so "MID 4711" yields "4711".
     */
    static final String MID_REGEX = "MID ([0-9]+)";
    static final Pattern MID_PATTERN = Pattern.compile(MID_REGEX);

    static final String TIMESTAMP_FORMAT = "timestamp-format";
    static final String DEFAULT_TIMESTAMP_FORMAT = "EEE MMM dd HH:mm:ss yyyy";

    /**
     * Matches a stamp shaped like the default format: two three-letter words, a one- or two-digit
     * day, a time and a four-digit year, with any run of whitespace between them.
     */
    static final String TIMESTAMP_REGEX = "([A-Za-z]{3}\\s+[A-Za-z]{3}\\s+[0-9]{1,2}\\s+[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}\\s+[0-9]{4})";
    static final Pattern TIMESTAMP_PATTERN = Pattern.compile(TIMESTAMP_REGEX);

    static final String LOG_SPLIT_DELIM = ": ";

    LogTimeAndTextSplitter logTimeAndTextSplitter;


    /**
     * Shared by every event this parser produces, so each parse call goes through the same
     * splitter.
     */
    EventAssembler assembler = new EventAssembler();

    @Override
    public Parser<Event> setConfig(Map config) {
        final List<DateTimeParser> parsers = new ArrayList<DateTimeParser>();
        for (String timestampFormat : getTimestampFormatList(config)) {
            parsers.add(DateTimeFormat.forPattern(timestampFormat).getParser());
        }
        // With a null printer this formatter can only parse; it accepts a stamp that matches any
        // of the listed patterns.
        final DateTimeFormatter dateTimeFormatter = new DateTimeFormatterBuilder().append(null,
                parsers.toArray(new DateTimeParser[parsers.size()])).toFormatter();
        logTimeAndTextSplitter = new LogTimeAndTextSplitter(TIMESTAMP_PATTERN, dateTimeFormatter.withZoneUTC(), LOG_SPLIT_DELIM);

        assembler.setLogTimeAndTextSplitter(logTimeAndTextSplitter);
        return super.setConfig(config);
    }

    public abstract CloseableIterator<Event> parse(InputStream inputStream, FileInfo fileInfo);

    /**
     * A configured value is cast unchecked, so it must already be a List of pattern strings.
     */
    public static List<String> getTimestampFormatList(Map config) {
        if (config.get(TIMESTAMP_FORMAT) != null)
            return (List<String>) config.get(TIMESTAMP_FORMAT);
        else
            return Arrays.asList(DEFAULT_TIMESTAMP_FORMAT);
    }
}
