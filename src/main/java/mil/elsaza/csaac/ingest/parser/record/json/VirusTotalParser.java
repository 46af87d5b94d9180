/*
 * Streams JSON records out of a stored file by tracking each value's field-name path in a deque.
 * When an object starts at the path named by the "group-by" setting, that whole object is read
 * into a Map. The `additional_info` entry is dropped, and the `scans` object becomes a list
 * holding only the detected scans. `parseStored` hands records out lazily, and every `computeNext`
 * call shares one Jackson parser and one path stack, so records come back in document order.
 * Closing the iterator closes the parser.
 */
package mil.elsaza.csaac.ingest.parser.record.json;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.MoreObjects;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mil.elsaza.csaac.ingest.parser.storage.ContentStoreParser;

import org.apache.commons.lang3.StringUtils;
import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

public class VirusTotalParser extends ContentStoreParser<Map<String, Object>> {

    /**
     * Unquoted field names are accepted. With `AUTO_CLOSE_SOURCE` disabled, closing the parser
     * leaves the caller's stream open. The `ObjectMapper` codec is what lets `nextRecord` bind a
     * whole subtree with `readValue`.
     */
    private static JsonFactory jsonFactory = new JsonFactory()
            .enable(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES)
            .disable(JsonParser.Feature.AUTO_CLOSE_SOURCE)
            .setCodec(new ObjectMapper());

    private static final String SCANS_KEY = "scans";
    private static final String ADDINFO_KEY = "additional_info";

    private String groupingElement;

    @Override
    public Parser<Map<String, Object>> setConfig(Map config) {
        // A missing group-by becomes "", which equals the root path, so each top-level object is
        // one record.
        groupingElement = MoreObjects.firstNonNull(config.get("group-by"), "").toString();
        return super.setConfig(config);
    }

    /**
     * Given a map of additional information and scans, will filter out the additional_info block
     * and filter out scans that were not detected.
     */
    private Map<String, Object> filterFalseScans(Map map) {
        // Each scan is copied into a new map with its key stored under "name" first and its own
        // fields after it, so a scan field called "name" overwrites the key. For example,
        // `{"scans":{"A":{"detected":true,"result":"x"},"B":{"detected":false}}}` gives `scans =
        // [{name=A, detected=true, result=x}]`.
        Map<String, Object> filteredMap = new HashMap<>();
        Set<String> keys = map.keySet();
        for (String key : keys) {

            // Filter out additional_info
            if (key.equals(ADDINFO_KEY)) {
                continue;
            }

            // Go through scans and remove detected=false
            if (key.equals(SCANS_KEY)) {
                Map<String,Object> scans = (Map<String, Object>) map.get(SCANS_KEY);
                List<Map<String,Object>> filteredScans = new ArrayList<>();

                for (String scanKey : scans.keySet()) {
                    Map<String, Object> scanObject = (Map<String, Object>) scans.get(scanKey);

                    // only include if detected is true
                    if ((boolean) scanObject.get("detected")) {
                        Map<String,Object> scanMap = new HashMap<>();
                        scanMap.put("name", scanKey);
                        for (String subKey : scanObject.keySet()){
                            scanMap.put(subKey, scanObject.get(subKey));
                        }
                        filteredScans.add(scanMap);
                    }
                }
                filteredMap.put(key, filteredScans);
                continue;
            }
            filteredMap.put(key, map.get(key));
        }

        return filteredMap;
    }

    /**
     * Get next JSON record.
     */
    private Map<String,Object> nextRecord(final JsonParser parser, final Deque<String> locStack) throws IOException {
        // Paths look like "/a/b". An object's own path ends in "/" until its first field name
        // replaces that slash. The top of the stack is always the current location.
        JsonToken next;
        while((next = parser.nextToken()) != null) {
            String curr = locStack.getFirst();
            switch(next) {
                case START_OBJECT:
                    // `START_ARRAY` is ignored, so objects inside an array see the field path that
                    // holds the array. With group-by "/items", each element of
                    // `{"items":[{...},{...}]}` becomes its own record.
                    if(groupingElement.equals(locStack.peek())) {
                        // `readValue` consumes the whole object, including its `END_OBJECT`, so
                        // the stack needs no pop for it.
                        Map map = parser.getCodec().readValue(parser, Map.class);
                        return filterFalseScans(map);
                    } else {
                        // Entering object "/a" pushes "/a/". Its first field "b" then pops "/a/"
                        // and pushes "/a" + "/" + "b" = "/a/b". The next field "c" gives "/a/c".
                        locStack.push(curr + "/");
                    }
                    break;
                case FIELD_NAME:
                    locStack.pop();
                    locStack.push(StringUtils.substringBeforeLast(curr, "/") + "/" + parser.getCurrentName());
                    break;
                case END_OBJECT:
                    // Drops the path of the object that just ended and exposes its parent's path.
                    locStack.pop();
                    break;
            }
        }
        // Null tells `computeNext` the input is exhausted.
        return null;
    }

    @Override
    public CloseableIterator<Map<String, Object>> parseStored(final InputStream inputStream, final FileInfo fileInfo) {
        try {
            final JsonParser parser = jsonFactory.createParser(inputStream);
            final Deque<String> locStack = new ArrayDeque<>();
            // The root path "", matched against the default group-by.
            locStack.push("");
            return new AbstractCloseableIterator<Map<String, Object>>() {
                @Override
                protected Map<String, Object> computeNext() {
                    try {
                        Map<String,Object> record = nextRecord(parser, locStack);
                        if(record != null)
                            return record;
                        else
                            return endOfData();
                    } catch (IOException e) {
                        // IO errors while reading surface as unchecked exceptions from
                        // `hasNext`/`next`.
                        throw new RuntimeException(e);
                    }
                }
                @Override
                public void close() {
                    try {
                        parser.close();
                    } catch (IOException e) {
                    }
                }
            };
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
