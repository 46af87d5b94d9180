/*
 * Turns CSV event rows into field maps. configureSettings reads the "mappings" config of column
 * index to field name and keeps the highest index. parseRecord then copies each mapped column and
 * joins the later columns into the payload. configureSettings must run first, or lastIndex is
 * still null.
 */
package mil.elsaza.csaac.ingest.parser.event.sourcefire;

import bdp.ingest.parsers.csv.CSVParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVRecord;

public class SourceFireParser extends CSVParser{

    public static final String SKIP_HEADERS_TAG = "skip-headers";
    public static final String MAPPINGS_TAG = "mappings";
    public static final String PAYLOAD_LABEL = "//payload";

    private Map<Integer, String> indexMapping = new HashMap<>();
    /**
     * Highest mapped column index; every column after it goes into the payload.
     */
    private Integer lastIndex;

    @Override
    protected CSVFormat configureSettings(Map<String, Object> config) {

        if(config.containsKey(MAPPINGS_TAG)) {
            for(Map.Entry<?, ?> entry: ((Map<?, ?>)config.get(MAPPINGS_TAG)).entrySet()) {
                // Keys must read as integers, or parseInt throws.
                indexMapping.put(Integer.parseInt(entry.getKey().toString()), entry.getValue().toString());
            }
            // An empty mappings section makes Collections.max throw.
            lastIndex = Collections.max(indexMapping.keySet());
            if(config.containsKey(SKIP_HEADERS_TAG) && Boolean.parseBoolean(config.get(SKIP_HEADERS_TAG).toString())) {
                return super.configureSettings(config);
            } else {
                // Unless skip-headers is true, a null header array clears any header on the
                // format.
                return super.configureSettings(config).withHeader((String[])null);
            }
        } else {
            throw new RuntimeException("mappings not defined in configuration.");
        }
    }

    /**
     * Maps the configured columns to their field names and joins all columns
     * after the last mapped one into the payload field.
     */
    protected Map<String, Object> parseRecord(CSVRecord csvRecord) {
        Map<String, Object> data = new HashMap<>();
        for(Integer idx: indexMapping.keySet()) {
            // A record shorter than any mapped index fails as a whole.
            if(idx < csvRecord.size()) {
                data.put(indexMapping.get(idx), csvRecord.get(idx));
            } else {
                throw new IndexOutOfBoundsException("Invalid index " + idx + " for CSV record of size " + csvRecord.size());
            }
        }
        StringBuilder sb = new StringBuilder();
        // With mappings {0, 2} and five columns, the payload is column 3 + "," + column 4; with
        // three columns it is empty.
        for(int i = lastIndex + 1; i < csvRecord.size(); i++) {
            sb.append(csvRecord.get(i));
            if(i != csvRecord.size() - 1) {
                sb.append(",");
            }
        }
        data.put(PAYLOAD_LABEL, sb.toString());
        return data;
    }
}
