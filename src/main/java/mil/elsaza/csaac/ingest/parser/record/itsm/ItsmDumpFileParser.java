/*
 * Reads a possibly compressed delimited dump whose first row is the header, and turns each later
 * row into one Record whose keys come from the configured header-to-field mappings. setConfig must
 * run before parseRaw, because it builds the CsvParserSettings and the mapping table that parseRaw
 * passes to a RecordAssembler. parseRaw reads the header row eagerly, then yields rows lazily:
 * each row becomes a one-element iterable, and CloseableIterators.concat flattens these into a
 * single CloseableIterator. Closing that iterator closes the reader and stops the CSV parser.
 */
package mil.elsaza.csaac.ingest.parser.record.itsm;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;
import bdp.ingest.parsers.util.IngestInfoParser;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mil.elsaza.csaac.ingest.parser.util.ParserUtils;

import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;
import org.calrissian.mango.collect.CloseableIterators;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This parser wraps the uniVocity-parsers API to read delimited files that use ASCII control characters
 * as line separator, delimiter, quote and quote escape. The first row holds the headers.
 * <p/>
 * The optional "max-char-value" configuration sets the maximum number of characters per column.
 * <p>
 * This parser also accepts a map of "mappings" that maps header names in the file to field names.
 * Only columns whose header is mapped are kept.
 */
public class ItsmDumpFileParser extends IngestInfoParser<Record> {


    public static final Logger LOG = LoggerFactory.getLogger(ItsmDumpFileParser.class);

    public static final String MAX_CHAR_VALUE = "max-char-value";
    public static final char LINE_SEPARATOR = '\u001E';
    public static final char DELIMITER = '\u001F';
    public static final char QUOTE = '\u001D';
    public static final char QUOTE_ESCAPE = '\u001C';
    /**
     * Default column limit is 10 * 64 * 1024 = 655360 characters, used when "max-char-value" is
     * absent.
     */
    public static final int MAX_CHARS_PER_COL = 10 * 64 * 1024;
    private char customLineSeparator = LINE_SEPARATOR;
    private char customDelimiter = DELIMITER;
    private char customQuote = QUOTE;
    private char customQuoteEscape = QUOTE_ESCAPE;

    private int maxCharsPerColumn = MAX_CHARS_PER_COL;
    private CsvParserSettings settings;

    private static class RecordAssembler {
        private final String type;
        private final String defaultVis;
        private final String[] headers;
        /**
         * Maps header names to output field names; it is the parser's own map, handed over at
         * construction.
         */
        private Map<String, String> mappings;

        public RecordAssembler(String type, String defaultVis, String[] headers, Map<String, String> mappings) {
            this.type = type;
            this.defaultVis = defaultVis;
            this.headers = headers;
            this.mappings = mappings;

        }

        /**
         * Walks tokens and headers together up to the shorter of the two, so tokens past the last
         * header are dropped and a short row yields fewer fields. Null headers and headers missing
         * from mappings are skipped. Example: headers [a, b, c], mappings {a->x, c->z} and tokens
         * [1, 2] give data {x=[1]}.
         */
        public Iterable<Record> assemble(String[] nextTokens) {

            Record record = new Record();
            // HashMultimap stores each distinct key-value pair once, so two headers mapped to the
            // same field with equal values leave a single entry.
            Multimap<String, Object> data = HashMultimap.create();
            int length = nextTokens.length;

            for (int i = 0; i < length && i < headers.length; i++) {
                if (headers[i] != null) {
                    String val = nextTokens[i];
                    if (mappings.containsKey(headers[i])) {
                        data.put(mappings.get(headers[i]), val);
                        // Runs again for every mapped column, but it is the same multimap each
                        // time.
                        record.setData(data);
                    }
                }
            }
            // Always one record per row, even when no column was mapped.
            return Collections.singletonList(record);
        }
    }

    private static final String MAPPINGS_TAG = "mappings";
    private Map<String, String> mappings = new HashMap<>();

    @Override
    public Parser<Record> setConfig(Map config) {
        // Without "mappings" the existing map is kept, which is empty on a new instance, and
        // assemble then keeps no columns. Keys and values go through toString, so a null key or
        // value in the config throws NullPointerException.
        if (config.containsKey(MAPPINGS_TAG)) {
            this.mappings = new HashMap<>();
            for (Object o : ((Map)config.get(MAPPINGS_TAG)).entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) o;
                String key = entry.getKey().toString();
                String val = entry.getValue().toString();
                mappings.put(key, val);
            }
        }
        // getMaxCharsPerCol casts the value to Integer, so a string such as "1000" throws
        // ClassCastException.
        this.maxCharsPerColumn = getMaxCharsPerCol(config);

        settings = new CsvParserSettings();
        settings.setMaxCharsPerColumn(maxCharsPerColumn);
        settings.getFormat().setNormalizedNewline(customLineSeparator);
        settings.getFormat().setLineSeparator(new char[]{customLineSeparator});
        settings.getFormat().setDelimiter(customDelimiter);
        settings.getFormat().setQuote(customQuote);
        settings.getFormat().setQuoteEscape(customQuoteEscape);
        return super.setConfig(config);
    }

    @Override
    public CloseableIterator<Record> parseRaw(final InputStream inputStream, FileInfo fileInfo) {

        String charSet = "UTF-8";
        // ParserUtils picks the stream that is actually read, based on the file info. Its bytes
        // are decoded as UTF-8.
        InputStream is = ParserUtils.getZipInputStream(inputStream, fileInfo);
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName(charSet)));

        final CsvParser parser = new CsvParser(settings);
        parser.beginParsing(reader);
        // The header row is consumed here, before any record is requested. On empty input it is
        // null, and the iterator ends at once because parseNext also returns null.
        String[] headers = parser.parseNext();

        final RecordAssembler assembler =
                new RecordAssembler(getFeedName(), getDefaultVisibility(), headers, this.mappings);

        // The outer iterator reads a new row only after the records from the previous row have
        // been used.
        return CloseableIterators.concat(new AbstractCloseableIterator<Iterator<Record>>() {

               @Override
                protected Iterator<Record> computeNext() {

                    String[] nextTokens = parser.parseNext();

                    // A null row means the input is exhausted. A zero-length row is also treated
                    // as the end, so no rows after it are read.
                    if (nextTokens == null || nextTokens.length == 0) {
                        return endOfData();
                    }

                    return assembler.assemble(nextTokens).iterator();
                }

                @Override
                public void close() {
                    // If reader.close throws, stopParsing is skipped, and the exception is
                    // swallowed so close itself never throws.
                    try {
                        reader.close();
                        parser.stopParsing();
                    } catch (Exception e) {
                    }
                }
            });
    }

    /**
     * Returns the configured per-column limit, or MAX_CHARS_PER_COL when the key is missing or
     * maps to null.
     */
    public static int getMaxCharsPerCol(Map<String, ?> config) {
        return config.get(MAX_CHAR_VALUE) != null ? (Integer) config.get(MAX_CHAR_VALUE) : MAX_CHARS_PER_COL;
    }


}
