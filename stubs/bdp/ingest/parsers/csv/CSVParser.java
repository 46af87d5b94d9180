package bdp.ingest.parsers.csv;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.util.IngestInfoParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;
import org.calrissian.mango.collect.CloseableIterator;

/**
 * Stand-in for the host framework's bdp.ingest.parsers.csv.CSVParser: parses CSV with commons-csv, the first line
 * being the header, and yields a map for each record.
 */
public class CSVParser extends IngestInfoParser<Map<String, Object>> {

    private CSVFormat format;

    public CSVParser() {
    }

    @Override
    public Parser<Map<String, Object>> setConfig(Map config) {
        format = configureSettings(config);
        return super.setConfig(config);
    }

    protected CSVFormat configureSettings(Map<String, Object> config) {
        return CSVFormat.DEFAULT.withFirstRecordAsHeader();
    }

    protected Map<String, Object> parseRecord(CSVRecord record) {
        return new HashMap<>(record.toMap());
    }

    @Override
    protected CloseableIterator<Map<String, Object>> parseRaw(InputStream in, FileInfo info) {
        try {
            org.apache.commons.csv.CSVParser parser = format.parse(new InputStreamReader(in, StandardCharsets.UTF_8));
            Iterator<CSVRecord> records = parser.iterator();
            return new CloseableIterator<Map<String, Object>>() {
                @Override
                public boolean hasNext() {
                    return records.hasNext();
                }

                @Override
                public Map<String, Object> next() {
                    return parseRecord(records.next());
                }

                @Override
                public void close() {
                    try {
                        parser.close();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            };
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
