/*
 * Turns a delimited text stream whose header row may repeat a column name into a lazy sequence of
 * Records keyed by header name. setConfig adjusts the shared CSV format and charset. parseRaw then
 * buffers the whole stream, reads the first line on its own, and renames repeated names through
 * resolveDuplicates. It installs the result as the format's explicit header, and a second parser
 * over the same bytes produces rows that parseRecord converts one at a time as the iterator is
 * advanced. Because parseRaw writes the new header into formatSettings, it stays in that field
 * until the next parseRaw call replaces it.
 */
package mil.elsaza.csaac.ingest.parser.event.splunk;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;
import bdp.ingest.parsers.util.IngestInfoParser;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import mil.elsaza.csaac.ingest.transform.etoe.provisioning.ProvisioningTransform;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class to build a Record from a CSV Line in Splunk files where Duplicate Headers exist.
 */
public class SplunkDuplicateHeaderCSVParser extends IngestInfoParser<Record> {

    /**
     * Used only by resolveDuplicates, to warn about each header it renames.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ProvisioningTransform.class);

    /**
     * Keys read from the setConfig map. The three char keys take Java-escaped text, so a value
     * written as \t yields a tab, and only the first character after unescaping is used.
     */
    public static final String DELIMITER_TAG = "delimiter-char";
    public static final String QUOTE_TAG = "quote-char";
    public static final String ESCAPE_TAG = "escape-char";
    public static final String CHAR_SET = "char-set";
    /**
     * Appended, followed by a counter, to a header name that is already taken.
     */
    public static final String DUPLICATE_HEADER_TAG = "_REMOVE_";

    /**
     * Header detection and header-record skipping both start on. parseRaw later replaces the
     * header names but keeps the skip flag, so the original header line is never returned as a
     * record.
     */
    private CSVFormat formatSettings = CSVFormat.DEFAULT.withFirstRecordAsHeader();
    private Charset charSet = Charset.forName("UTF-8");

    /**
     * Each present key is applied on top of the current formatSettings and charSet fields, so
     * repeated calls build on earlier ones. An empty char value fails at charAt(0) and is reported
     * with the one-character message; any other runtime failure, such as an unknown charset name,
     * is reported as an invalid configuration.
     */
    protected CSVFormat configureSettings(Map<String, Object> config){
        try {
            if(config.containsKey(DELIMITER_TAG)) {
                formatSettings = formatSettings.withDelimiter(StringEscapeUtils.unescapeJava(config.get(DELIMITER_TAG).toString()).charAt(0));
            }
            if(config.containsKey(QUOTE_TAG)) {
                formatSettings = formatSettings.withQuote(StringEscapeUtils.unescapeJava(config.get(QUOTE_TAG).toString()).charAt(0));
            }
            if(config.containsKey(ESCAPE_TAG)) {
                formatSettings = formatSettings.withEscape(StringEscapeUtils.unescapeJava(config.get(ESCAPE_TAG).toString()).charAt(0));
            }

            if(config.containsKey(CHAR_SET)) {
                charSet = Charset.forName(config.get(CHAR_SET).toString());
            }
            return formatSettings;

        } catch(IndexOutOfBoundsException e) {
            throw new RuntimeException("Must specify one character for char configurations.", e);
        } catch(RuntimeException e) {
            throw new RuntimeException("Invalid configuration specified.", e);
        }
    }

    @Override
    public Parser<Record> setConfig(Map config) {
        // configureSettings has already updated the field, so this stores the same format it
        // returned.
        formatSettings = configureSettings(config);
        return super.setConfig(config);
    }

    /**
     * Build a Record from a single CSV record, keyed by header name.
     *
     * @param csvRecord the {@link CSVRecord} to convert.
     */
    protected Record parseRecord(CSVRecord csvRecord) {

        // With unique header names, each column gives exactly one key, so the multimap holds one
        // value per header.
        final Multimap<String, Object> data = HashMultimap.create();

        // Populate map with values
        for (Map.Entry<String, String> entry: csvRecord.toMap().entrySet()) {
            data.put(entry.getKey(), entry.getValue());
        }

        return new Record(data);
    }

    /**
     * Get an iterator over the records (lines) in the input stream.
     *
     * @param inputStream the {@link InputStream} that is to be used for ingest.
     */
    public CloseableIterator<Record> parseRaw(final InputStream inputStream, final FileInfo fileInfo) {

        try {

            // The stream must be read twice, once for the header line and once for the records, so
            // it is held fully in memory.
            byte[] bytes = IOUtils.toByteArray(inputStream);

            // Read in first line in order to buld proper headers
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(new ByteArrayInputStream(bytes), charSet));
            String headerLine = in.readLine();
            if (headerLine != null) {
                // withHeader(null) turns header handling off, so the header line parses as one
                // plain record whose values are the raw column names.
                String[] newHeaders = resolveDuplicates(CSVParser.parse(headerLine, formatSettings.withHeader((String[]) null)).iterator().next().values());
                // Explicit names replace header detection, and the retained skip flag makes the
                // parser below drop its first record, which is this same header line.
                formatSettings = formatSettings.withHeader(newHeaders);
            }
            in.close();

            // Create parser on input stream
            final CSVParser parser = new CSVParser(
                    new InputStreamReader(new ByteArrayInputStream(bytes), charSet),
                    formatSettings);

            final Iterator<CSVRecord> parserIt = parser.iterator();
            return new AbstractCloseableIterator<Record>() {

                @Override
                protected Record computeNext() {
                    try {
                        if (parserIt.hasNext()) {
                            return parseRecord(parserIt.next());
                        } else {
                            return endOfData();
                        }
                    } catch(RuntimeException e) {
                        // Runtime failures from the CSV iterator or from parseRecord surface to
                        // the consumer under a single message.
                        throw new RuntimeException("Failed to parse record.", e);
                    }
                }

                @Override
                public void close() {
                    try {
                        // The stream has already been drained into bytes; it is closed here so the
                        // caller's resource ends with the iterator.
                        inputStream.close();
                        parser.close();
                    } catch(IOException e){} // Not Needed
                }
            };

        } catch(IOException e) {
            throw new RuntimeException("Failed to begin parsing", e);
        }
    }

    /**
     * Example: a, b, a, a becomes a, b, a_REMOVE_1, a_REMOVE_1_REMOVE_2. For the last "a", the
     * suffix is appended to the already-renamed value, because a_REMOVE_1 is taken. Each retry
     * yields a longer, new string, so every input header ends up in the output.
     */
    private String[] resolveDuplicates(String[] headers) {
        // Insertion order is kept, so each renamed header stays at its column's position.
        Set<String> updatedHeaders = new LinkedHashSet<>();//Set does not accept duplicates
        for (String header : headers) {
            int index = 1;
            // While set does not add value, loop to create alternate name
            while(!updatedHeaders.add(header)) {
                LOG.warn("Duplicate Header Value: " + header);
                header = header + DUPLICATE_HEADER_TAG + (index++);
                LOG.warn("Renamed duplicate to: " + header);
            }
        }
        return updatedHeaders.toArray(new String[updatedHeaders.size()]);
    }
}
