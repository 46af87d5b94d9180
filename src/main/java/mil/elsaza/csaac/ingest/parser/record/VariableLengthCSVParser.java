/*
 * Turns delimited text whose rows differ in column count into maps of named values, choosing a
 * column-to-name mapping by each row's length. setConfig must run before parseRaw. It applies
 * delimiter, quote, escape, charset and header options to formatSettings, builds indexMappings
 * from variable-mappings with common-mappings merged into each, and collects the row lengths to
 * skip. parseRaw streams rows through parseRecord, and the iterator passes over any row that
 * yields an empty map, such as one with an ignored length. A row whose length has no mapping, or
 * whose mapping names an index past its end, ends iteration with an exception.
 */
package mil.elsaza.csaac.ingest.parser.record;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.util.IngestInfoParser;
import bdp.ingest.parsers.util.ParsingUtilities;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringEscapeUtils;
import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

public class VariableLengthCSVParser extends IngestInfoParser<Map<String, Object>> {

    public static final String DELIMITER_TAG = "delimiter-char";
    public static final String QUOTE_TAG = "quote-char";
    public static final String ESCAPE_TAG = "escape-char";
    public static final String CHAR_SET = "char-set";
    public static final String SKIP_HEADERS_TAG = "skip-headers";
    public static final String COMMON_MAPPINGS_TAG = "common-mappings";
    public static final String VARIABLE_MAPPINGS_TAG = "variable-mappings";
    /**
     * Names a collection of row lengths whose rows are dropped without error.
     */
    public static final String IGNORED_LENGTHS = "ignored-lengths";

    /**
     * An empty header list makes the parser consume the first row as its header. configureSettings
     * keeps this only when skip-headers is true, and in that case the first row is never returned.
     */
    private CSVFormat formatSettings = CSVFormat.DEFAULT.withHeader();
    private Charset charSet = Charset.forName("UTF-8");

    /**
     * Maps a row length to a map from column index to output name. setConfig fills it and
     * parseRecord reads it.
     */
    private Map<Integer, Map<Integer, String>> indexMappings = new HashMap<>();
    private Set<Integer> ignoredLengths = new HashSet<>();

    /**
     * Works the same way as the format setup in the other CSV parser. An empty char value is
     * reported with the one-character message, and other failures are reported as an invalid
     * configuration.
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

            // A missing key, or any value other than a case-insensitive "true", turns header
            // handling off, so the first row is parsed as data like the rest.
            if(!config.containsKey(SKIP_HEADERS_TAG) || !Boolean.parseBoolean(config.get(SKIP_HEADERS_TAG).toString())) {
                formatSettings = formatSettings.withHeader((String[])null);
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

    /**
     * Keys are parsed from their string form, so 1 and "1" both become index 1. A non-numeric key
     * throws NumberFormatException, and values are stored as strings.
     */
    private Map<Integer, String> convertMapIS(Map<?,?> config) {
        Map<Integer, String> map = new HashMap<>();
        for(Map.Entry<?, ?> entry: config.entrySet()) {
            map.put(Integer.parseInt(entry.getKey().toString()), entry.getValue().toString());
        }
        return map;
    }

    @Override
    public Parser<Map<String, Object>> setConfig(Map config) {
        formatSettings = configureSettings(config);

        // At least one of the two mapping keys must be present, though only lengths listed under
        // variable-mappings ever receive a mapping.
        if(!config.containsKey(COMMON_MAPPINGS_TAG) && !config.containsKey(VARIABLE_MAPPINGS_TAG)) {
            throw new RuntimeException("Either common-mappings or variable-mappings must defined in configuration.");
        }

        Map<Integer, String> commonMapping = new HashMap<>();
        if(config.containsKey(COMMON_MAPPINGS_TAG)) {
            for(Map.Entry<?, ?> entry: ((Map<?, ?>)config.get(COMMON_MAPPINGS_TAG)).entrySet()) {
                commonMapping.put(Integer.parseInt(entry.getKey().toString()), entry.getValue().toString());
            }
        }

        // A variable-mappings value that is not a Map is passed over without error.
        if(config.containsKey(VARIABLE_MAPPINGS_TAG) && (config.get(VARIABLE_MAPPINGS_TAG) instanceof Map)) {
            for(Map.Entry<?, ?> entry: ((Map<?, ?>)config.get(VARIABLE_MAPPINGS_TAG)).entrySet()) {
                Integer length = Integer.parseInt(entry.getKey().toString());
                Map<Integer, String> mapping = convertMapIS((Map)entry.getValue());

                // Example: common {0: time} and variable 3: {0: id, 1: user, 2: host} give length
                // 3 the mapping {0: time, 1: user, 2: host}, because the common entry wins on a
                // shared index.
                mapping.putAll(commonMapping);
                // Nothing clears this map, so entries persist across setConfig calls and a later
                // call overwrites only the lengths it lists.
                indexMappings.put(length, mapping);
            }
        }

        // Must be a Collection. Each element is parsed from its string form into a row length.
        if(config.containsKey(IGNORED_LENGTHS) && (config.get(IGNORED_LENGTHS) instanceof Collection)) {
            for(Object index: ((Collection)config.get(IGNORED_LENGTHS))) {
                ignoredLengths.add(Integer.parseInt(index.toString()));
            }
        }

        return super.setConfig(config);
    }

    /**
     * Maps the columns of a CSV record using the mapping configured for its length.
     * Returns an empty map for ignored lengths.
     */
    private Map<String, Object> parseRecord(CSVRecord csvRecord) {

        // Checked before the mapping lookup, so a length that is both ignored and mapped is
        // skipped.
        if(ignoredLengths.contains(csvRecord.size())) {
            return Collections.emptyMap();
        }

        if(!indexMappings.containsKey(csvRecord.size())) {
            throw new RuntimeException("No mapping for csv record size of " + csvRecord.size());
        }

        Map<Integer, String> mapping = indexMappings.get(csvRecord.size());
        // ArrayListMultimap keeps every value, so two indices mapped to the same name both reach
        // normalizedMap.
        Multimap<String, Object> data = ArrayListMultimap.create();
        for(Integer idx: mapping.keySet()) {
            // Valid indices for a row of size n are 0 to n-1. A length-3 mapping that lists index
            // 3, for instance through common-mappings, fails here.
            if(idx < csvRecord.size()) {
                data.put(mapping.get(idx), csvRecord.get(idx));
            } else {
                throw new IndexOutOfBoundsException("Invalid index " + idx + " for CSV record of size " + csvRecord.size());
            }
        }

        return ParsingUtilities.normalizedMap(data);
    }

    /**
     * Get an iterator over the records (lines) in the input stream.
     *
     * @param inputStream the {@link InputStream} that is to be used for ingest.
     */
    public CloseableIterator<Map<String, Object>> parseRaw(final InputStream inputStream, final FileInfo fileInfo) {

        try {

            // Decodes with the charset chosen in configureSettings, UTF-8 unless char-set was
            // given.
            final CSVParser parser = CSVParser.parse(inputStream, charSet, formatSettings);
            final Iterator<CSVRecord> parserIt = parser.iterator();
            return new AbstractCloseableIterator<Map<String, Object>>() {

                @Override
                protected Map<String, Object> computeNext() {
                    try {

                        // Keeps reading until a row produces a non-empty map or the input runs
                        // out.
                        while(parserIt.hasNext()) {
                            Map<String, Object> record = parseRecord(parserIt.next());
                            if(record.size() > 0) {
                                return record;
                            }
                        }
                        return endOfData();
                    } catch(RuntimeException e) {
                        // A missing mapping or a bad index ends iteration here, under a single
                        // message.
                        throw new RuntimeException("Failed to parse record.", e);
                    }
                }

                @Override
                public void close() {
                    // The caller's stream is closed quietly first, so a failure there does not
                    // keep the parser from being closed.
                    Closeables.closeQuietly(inputStream);
                    try {
                        parser.close();
                    } catch(IOException e) {
                        throw new AssertionError(e); //This should never happen
                    }
                }
            };

        } catch(IOException e) {
            throw new RuntimeException("Failed to begin parsing", e);
        }
    }
}
