/*
 * Turns SNARE-style syslog text into one map per record, read lazily through a closeable iterator.
 * A record begins at a SYSLOG_START line, which from splits into named fields, and getDetails
 * joins the lines that follow into Details. Finding where a record ends means reading the next
 * record's first line, so that line is carried in the parser field nextRecordLine, which parseRaw
 * resets. Records from one parser should therefore be pulled from one iterator at a time.
 */
package mil.elsaza.csaac.ingest.parser.event.solarwinds;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.util.IngestInfoParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

/**
 * Parser for Solarwinds SNARE syslog records.
 */
public class SolarwindsParser extends IngestInfoParser<Map<String, Object>> {

    /**
     * Marks a record's first line: a bracketed number, a three- or four-letter month, a day, an
     * h:m:s time and a space; every other line counts as continuation text.
     */
    private static final Pattern SYSLOG_START =
            Pattern.compile("^<\\d+>\\w{3,4}\\s\\d{1,2}\\s\\d{1,2}:\\d{1,2}:\\d{1,2}\\s.*");

    @Nullable
    private String nextRecordLine;

    @Nonnull
    @Override
    public CloseableIterator<Map<String, Object>> parseRaw(@Nonnull InputStream inputStream,
                                                           @Nonnull FileInfo fileInfo) {
        // Clears any lookahead left over from an earlier stream.
        nextRecordLine = null;
        return new AbstractCloseableIterator<Map<String, Object>>() {
            @Nonnull
            private final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            @Override
            protected Map<String, Object> computeNext() {
                try {
                    final Map<String, Object> record = getRecord(bufferedReader);

                    if (record != null) {
                        return record;
                    }

                    return endOfData();
                } catch (IOException e) {
                    // computeNext cannot throw checked exceptions, so read errors are rethrown as
                    // unchecked ones.
                    throw new RuntimeException("Failed to parse record.", e);
                }
            }

            @Override
            public void close() {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                    //nothing to do here
                }
            }
        };
    }

    @Nullable
    private Map<String, Object> getRecord(@Nonnull BufferedReader reader) throws IOException {
        // Starts from the carried-over start line; any lines before the first start line are read
        // and discarded.
        String line = nextRecordLine;
        while (line == null || !SYSLOG_START.matcher(line).matches()) {
            line = reader.readLine();
            if (line == null) {
                return null;
            }
        }

        final Map<String, Object> data = from(line);
        data.put("Details", getDetails(reader));
        return data;
    }

    private Map<String, Object> from(@Nonnull String line) {
        //line: <num>Mon dd hh:mm:ss host event<tab delimited fields>
        final Map<String, Object> data = new HashMap<>();
        final String[] fields = line.split("\t");
        // Thirteen fields are mandatory, a fourteenth is Expanded and a fifteenth is MD5Checksum.
        if (fields.length < 13 || fields.length > 15) {
            throw new RuntimeException("Unexpected number of tabulated fields.");
        }

        final String header = fields[0];
        data.put("Criticality", fields[1]);
        data.put("EventLogSource", fields[2]);
        data.put("SnareCounter", fields[3]);
        data.put("SubmitTime", fields[4]);
        data.put("EventID", fields[5]);
        data.put("SourceName", fields[6]);
        data.put("UserName", fields[7]);
        data.put("SIDType", fields[8]);
        data.put("EventLogType", fields[9]);
        data.put("ComputerName", fields[10]);
        data.put("Category", fields[11]);
        data.put("Data", fields[12]);
        if (fields.length > 13) {
            data.put("Expanded", fields[13]);
        }
        if (fields.length > 14) {
            data.put("MD5Checksum", fields[14]);
        }

        // Splitting "<13>Jan 5 10:20:30 host1 Event" gives "", "13", "Jan", "5", "10:20:30",
        // "host1", "Event"; the opening bracket produces the leading empty part, which is why
        // exactly seven parts are required.
        String[] headerFields = header.split("\\s+|>|<");
        if (headerFields.length != 7) {
            throw new RuntimeException("Unexpected number of fields in header.");
        }
        data.put("SysLogNum", headerFields[1]);
        // Builds the date from the header's month, day and time plus the last four characters of
        // SubmitTime, so SubmitTime must be at least four characters long.
        final StringBuilder currentTime = new StringBuilder().append(headerFields[2]).append(" ")
                .append(headerFields[3]).append(" ").append(headerFields[4]).append(" ")
                .append(fields[4].substring(fields[4].length() - 4));
        data.put("CurrentDate", currentTime.toString());
        data.put("Hostname", headerFields[5]);
        data.put("EventName", headerFields[6]);

        return data;
    }

    private String getDetails(@Nonnull BufferedReader reader) throws IOException {
        final StringBuilder details = new StringBuilder();

        String line;
        // Continuation lines are joined with no separator between them.
        while ((line = reader.readLine()) != null && !SYSLOG_START.matcher(line).matches()) {
            details.append(line);
        }
        // Keeps the line that ended the loop, either a start line or null, so the next getRecord
        // call begins with it.
        nextRecordLine = line;

        return details.toString();
    }
}
