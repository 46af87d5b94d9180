package mil.elsaza.csaac.ingest.parser.record.db;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;
import bdp.ingest.parsers.util.IngestInfoParser;

import com.google.common.collect.Multimap;
import com.univocity.parsers.common.TextParsingException;
import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This parser wraps the uniVocity-parsers API to read delimited files that use ASCII control characters
 * as line separator, delimiter, quote and quote escape. The first row holds the headers.
 * <p/>
 * The optional "max-char-value" configuration sets the maximum number of characters per column.
 */
public class DBConsumerParser extends IngestInfoParser<Record> {

    public static final Logger LOG = LoggerFactory.getLogger(DBConsumerParser.class);

    public static final String MAX_CHAR_VALUE = "max-char-value";
    public static final char LINE_SEPARATOR = '\u001E';
    public static final char DELIMITER = '\u001F';
    public static final char QUOTE = '\u001D';
    public static final char QUOTE_ESCAPE = '\u001C';
    public static final int MAX_CHARS_PER_COL = 65536;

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

        public RecordAssembler(String type, String defaultVis, String[] headers) {
            this.type = type;
            this.defaultVis = defaultVis;
            this.headers = headers;

        }

        public Record nextRecord(String[] nextTokens) {

            Record record = new Record();
            Multimap<String, Object> data = record.getData();
            int length = nextTokens.length;

            for (int i = 0; i < length && i < headers.length; i++) {
                if (headers[i] != null) {
                    String val = nextTokens[i] != null ? nextTokens[i].replaceAll("[\\u0000\\uffff\\u0001#]", "") : "";
                    data.put(headers[i], val);
                }
            }
            return record;
        }
    }

    @Override
    public Parser<Record> setConfig(Map config) {
        settings = new CsvParserSettings();
        settings.setMaxCharsPerColumn(getMaxCharsPerCol(config));
        settings.getFormat().setNormalizedNewline(customLineSeparator);
        settings.getFormat().setLineSeparator(new char[]{customLineSeparator});
        settings.getFormat().setDelimiter(customDelimiter);
        settings.getFormat().setQuote(customQuote);
        settings.getFormat().setQuoteEscape(customQuoteEscape);
        return super.setConfig(config);
    }

    @Override
    protected CloseableIterator<Record> parseRaw(final InputStream inputStream, FileInfo fileInfo) {

        final CsvParser parser = new CsvParser(settings);
        parser.beginParsing(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String[] headers = parser.parseNext();

        final RecordAssembler assembler = new RecordAssembler(getFeedName(), getDefaultVisibility(), headers);

        return new AbstractCloseableIterator<Record>() {

            @Override
            protected Record computeNext() {

                try {
                    String[] nextTokens;

                    try {
                        nextTokens = parser.parseNext();
                    } catch (TextParsingException e) {
                        LOG.error("Could not parse content in cell", e);
                        throw e;
                    }

                    if (nextTokens != null && nextTokens.length != 0) {
                        Record record = assembler.nextRecord(nextTokens);
                        if(record != null) {
                            return record;
                        }
                    }
                    return endOfData();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void close() {
                try {
                    inputStream.close();
                    parser.stopParsing();
                } catch (IOException e) {

                }
            }
        };

    }

    public static int getMaxCharsPerCol(Map<String, ?> config) {
        return config.get(MAX_CHAR_VALUE) != null ? (Integer) config.get(MAX_CHAR_VALUE) : MAX_CHARS_PER_COL;
    }
}
