package mil.elsaza.csaac.ingest.parser.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormatter;

/**
 * Splits a log line into its time stamp and the text after the first delimiter.
 */
public class LogTimeAndTextSplitter {

    private final Pattern timestampPattern;
    private final DateTimeFormatter dateTimeFormatter;
    private final String delimiter;

    public LogTimeAndTextSplitter(Pattern timestampPattern, DateTimeFormatter dateTimeFormatter, String delimiter) {
        this.timestampPattern = timestampPattern;
        this.dateTimeFormatter = dateTimeFormatter;
        this.delimiter = delimiter;
    }

    /**
     * @return the epoch millis of the first time stamp found in the line.
     */
    public long getTime(String line) {
        Matcher matcher = timestampPattern.matcher(line);
        matcher.find();
        return dateTimeFormatter.parseMillis(matcher.group());
    }

    /**
     * @return the text after the first delimiter.
     */
    public String getText(String line) {
        return StringUtils.substringAfter(line, delimiter);
    }
}
