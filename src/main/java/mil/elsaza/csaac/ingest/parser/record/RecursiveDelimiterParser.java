package mil.elsaza.csaac.ingest.parser.record;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;
import bdp.ingest.parsers.util.IngestInfoParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

/**
 * Generic parser that will take a line and regex then generate a structured Record object.
 * Regular Record parsers are not designed to be nested.
 */
public class RecursiveDelimiterParser extends IngestInfoParser<Record> {

    public static final String MAPPINGS = "mappings";
    public static final String DELIMITER_REGEX = "delimiter-regex";
    public static final String TOKEN_COUNT = "token-count";

    private Map config;

    @Override
    public Parser<Record> setConfig(Map config) {
        this.config = config;
        return super.setConfig(config);
    }

    /**
     * Get an iterator over the records built from the lines of the input stream.
     */
    public CloseableIterator<Record> parseRaw(final InputStream inputStream, final FileInfo fileInfo) {

        try {
            final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

            return new AbstractCloseableIterator<Record>() {

                @Override
                protected Record computeNext() {
                    try {

                        while(true) {
                            String line = reader.readLine();
                            if(Objects.nonNull(line)){
                                Optional<Record> optional = parseLine(line);
                                if(optional.isPresent()) {
                                    // If optional is present, it was processed correctly. Continue else skip line.
                                    return optional.get();
                                }

                            } else {
                                return endOfData();
                            }
                        }
                    } catch(IOException iox) {
                        throw new RuntimeException("Unable to parse line.", iox);
                    }
                }

                @Override
                public void close() {
                    try {
                        reader.close();
                    } catch(IOException ignored) {}
                }
            };
        } catch(Exception e) {
            throw new RuntimeException("Failed to begin parsing", e);
        }
    }

    private Optional<Record> parseLine(String line) {
        Map mappings = (Map)config.get(MAPPINGS);

        if(Objects.nonNull(mappings)) {
            Record record = new Record();

            parseDelimitedString(record, mappings, line);

            return Optional.of(record);
        }

        return Optional.empty();
    }

    /**
     * Dynamic token parser that uses the recursive configuration mappings
     * @param record current record to add data to
     * @param tokenConfig configuration used to parse the string
     * @param str string that will be tokenized
     */
    private void parseDelimitedString(Record record, Map tokenConfig, String str) {
        int index = 0;
        if(tokenConfig.containsKey(DELIMITER_REGEX)) {
            String regexDel = tokenConfig.get(DELIMITER_REGEX).toString();
            int delimiterCount = parseCount(tokenConfig);
            String[] tokens = str.split(regexDel, delimiterCount);

            for (String token: tokens) {
                String name = (String) tokenConfig.get(String.valueOf(index));
                if(Objects.nonNull(name)) {
                    if(tokenConfig.containsKey(name)) {
                        parseDelimitedString(record, (Map)tokenConfig.get(name), token);
                    } else {
                        record.getData().put(name, token.trim());
                    }
                }
                index++;
            }
        }
    }

    /**
     * Parse regex token count to pass into the string split method.
     * @param tokenConfig mapping configuration
     * @return count if set, if not return 0.
     */
    private int parseCount(Map tokenConfig) {
        int count = 0;
        if(tokenConfig.containsKey(TOKEN_COUNT)) {
            try {
                count = Integer.parseInt(tokenConfig.get(TOKEN_COUNT).toString());
            } catch(NumberFormatException ignored) {}

        }

        return count;
    }
}
