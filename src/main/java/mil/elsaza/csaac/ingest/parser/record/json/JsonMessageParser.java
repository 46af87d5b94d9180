/*
 * Extends the library JSON parser so that, in each parsed map, the configured message field is
 * replaced in place by a nested map parsed from its text. setConfig requires "message-field" and
 * optionally takes "zeek-type-field". parseRaw wraps the base iterator in IteratorWrapper, which
 * forwards hasNext and close and rewrites each map in next. The message text is handled by its
 * shape: JSON object text, tab-separated values whose header is looked up through ZeekHeaders from
 * the type field, or a "Cb Protection event:" list of key="value" pairs.
 */
package mil.elsaza.csaac.ingest.parser.record.json;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.util.ZeekHeaders;

import org.calrissian.mango.collect.CloseableIterator;

public class JsonMessageParser extends bdp.ingest.parsers.json.JsonParser {

    private static final String MESSAGE_FIELD = "message-field";
    private static final String ZEEK_TYPE_FIELD = "zeek-type-field";
    private static final String CBP_EVENT = "Cb Protection event:";
    /**
     * PAIR_PATTERN splits at a closing quote followed by a space. KV_PATTERN splits one pair at
     * the '="' between key and value.
     */
    private static final Pattern PAIR_PATTERN = Pattern.compile("\" ");
    private static final Pattern KV_PATTERN = Pattern.compile("=\"");

    private String messageField;
    private String zeekTypeField;

    @Override
    public Parser<Map<String, Object>> setConfig(Map config) {
        // A missing message field fails with a RuntimeException before the base class is
        // configured.
        if (!config.containsKey(MESSAGE_FIELD)) {
            throw new RuntimeException(
                    String.format("%s must be configured for this parser.", MESSAGE_FIELD));
        }
        messageField = config.get(MESSAGE_FIELD).toString();
        if (config.containsKey(ZEEK_TYPE_FIELD)) {
            zeekTypeField = config.get(ZEEK_TYPE_FIELD).toString();
        }
        return super.setConfig(config);
    }

    @Override
    public CloseableIterator<Map<String, Object>> parseRaw(final InputStream inputStream,
            FileInfo fileInfo) {
        CloseableIterator<Map<String, Object>> it = super.parseRaw(inputStream, fileInfo);
        return new IteratorWrapper(it);
    }

    class IteratorWrapper implements CloseableIterator<Map<String, Object>> {

        private CloseableIterator<Map<String, Object>> it;
        /**
         * One mapper per wrapper, reused for every JSON message in the stream.
         */
        private ObjectMapper mapper = new ObjectMapper();

        public IteratorWrapper(CloseableIterator<Map<String, Object>> it) {
            this.it = it;
        }

        @Override
        public boolean hasNext() {
            return it.hasNext();
        }

        @Override
        public Map<String, Object> next() {
            Map<String, Object> map = it.next();

            if (map.containsKey(messageField)) {
                try {
                    String message = map.get(messageField).toString();
                    Map<String, Object> msgMap;
                    // The order of checks matters: JSON text containing a tab is still read as
                    // JSON, and a CBP event containing a tab goes to the TSV branch.
                    if (message.startsWith("{")) {
                        msgMap = readJsonMessage(message);
                    } else if (message.contains("\t")) {
                        msgMap = readTsvMessage(message, discoverHeader(map));
                    } else if (message.contains(CBP_EVENT)) {
                        msgMap = readCbpEvent(message);
                    } else {
                        msgMap = new HashMap<>();
                    }

                    // An empty result leaves the original string value in place rather than
                    // replacing it with an empty map. This covers a missing header, nothing
                    // parsed, or an unrecognized shape.
                    if (msgMap.size() > 0) {
                        map.put(messageField, msgMap);
                    }

                } catch (IOException iox) {
                    // Malformed JSON surfaces as an unchecked exception from next.
                    throw new RuntimeException(iox);
                }
            }
            return map;
        }

        private Map<String, Object> readJsonMessage(String message) throws IOException {
            return mapper.readValue(message, Map.class);
        }

        private Map<String, Object> readTsvMessage(String message, String[] headers)
                throws IOException {

            Map<String, Object> msgMap = new HashMap<>();
            if (Objects.nonNull(headers)) {
                // StringTokenizer treats consecutive tabs as one delimiter, so empty columns
                // vanish and later values shift onto earlier headers. For example, "a\t\tc" with
                // headers [x, y, z] gives {x=a, y=c}. Surplus tokens are dropped.
                StringTokenizer tokenizer = new StringTokenizer(message, "\t");
                for (int i = 0; i < headers.length; i++) {
                    if (tokenizer.hasMoreTokens()) {
                        msgMap.put(headers[i], tokenizer.nextToken());
                    }
                }
            }
            return msgMap;
        }

        private Map<String, Object> readCbpEvent(String message) throws IOException {
            Map<String, Object> msgMap = new HashMap<>();
            // The marker is always present here, because next only calls this after
            // contains(CBP_EVENT). Only the text after the first occurrence is parsed.
            int cutIndex = message.indexOf(CBP_EVENT);

            readCbpKeyVals(message.substring(cutIndex + CBP_EVENT.length()), msgMap);

            return msgMap;
        }

        private void readCbpFields(String cut, Map<String, Object> msgMap) {
            //not implemented yet.
        }

        private void readCbpKeyVals(String cut, Map<String, Object> msgMap) {
            // Example: ' a="1" b="2"' splits into ' a="1' and 'b="2"', which give {a=1, b=2} after
            // the key is trimmed and the trailing quote is removed. A pair whose value contains
            // '="' splits into more than two parts and is dropped.
            for (String pair : PAIR_PATTERN.split(cut)) {
                String[] kv = KV_PATTERN.split(pair);
                if (kv.length == 2) {
                    msgMap.put(kv[0].trim(), trimQuote(kv[1]));
                }
            }
        }

        private String trimQuote(String val) {
            return val.endsWith("\"") ? val.substring(0, val.length() - 1) : val;
        }

        private String[] discoverHeader(Map<String, Object> map) {
            if (Objects.nonNull(zeekTypeField) && map.containsKey(zeekTypeField)) {
                Object val = map.get(zeekTypeField);
                // For a list, only the first element selects the header, so an empty list throws
                // IndexOutOfBoundsException.
                String key = val instanceof List ? ((List) val).get(0).toString() : val.toString();
                return ZeekHeaders.getZeekHeader(key);
            } else {
                // A null header makes readTsvMessage return an empty map, so the message stays a
                // string.
                return null;
            }
        }

        @Override
        public void close() {
            it.close();
        }
    }
}
