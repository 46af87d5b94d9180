/*
 * Reads JSON one document per line and emits a Record each time an object whose enclosing field
 * sits at the grouping location closes with at least one mapped value. Locations are slash paths
 * such as "/a/b", built on a stack as tokens arrive, and mappings turn such paths into output
 * field names. setConfig must run before parseStored. The iterator keeps the current Jackson
 * parser and location stack between calls, so one line can yield several records before the next
 * line is read.
 */
package mil.elsaza.csaac.ingest.parser.record.json;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonToken;
import com.google.common.base.MoreObjects;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mil.elsaza.csaac.ingest.parser.storage.ContentStoreParser;

import org.apache.commons.lang3.StringUtils;
import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

/**
 * Reads JSON documents line by line and produces a {@link Record} per grouping element,
 * holding the values of the mapped locations.
 */
public class JsonParser extends ContentStoreParser<Record> {

    /**
     * Shared by every instance. Unquoted field names are accepted, and Jackson does not close the
     * input it reads from.
     */
    private static JsonFactory jsonFactory = new JsonFactory()
            .enable(com.fasterxml.jackson.core.JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES)
            .disable(com.fasterxml.jackson.core.JsonParser.Feature.AUTO_CLOSE_SOURCE);

    public static final String GROUPBY_TAG = "group-by";
    public static final String MAPPINGS_TAG = "mappings";
    public static final String STRIP_REGEX_TAG = "strip_regex";

    private String groupingElement;
    private Map<String, String> mappings;
    private Pattern stripPattern;

    @Override
    public Parser<Record> setConfig(Map config) {
        // A missing group-by becomes "", the root location, which every mapping key trivially
        // starts with.
        this.groupingElement = MoreObjects.firstNonNull(config.get(GROUPBY_TAG), "").toString();
        if (config.containsKey(MAPPINGS_TAG)) {
            this.mappings = new HashMap<>();
            for (Object o : ((Map)config.get(MAPPINGS_TAG)).entrySet()) {
                Map.Entry<String,String> entry = (Map.Entry<String,String>)o;
                String key = entry.getKey().toString();
                // This is only a string prefix test: with group-by "/a", a key "/ab/c" also
                // passes.
                if (!key.startsWith(groupingElement)) {
                    throw new IllegalStateException(
                            String.format("Invalid mapping (%s). Each mapping must be a sub element of the grouping element", key));
                }
                this.mappings.put(key, entry.getValue().toString());
            }
        } else {
            throw new IllegalStateException("mappings not defined in configuration.");
        }
        if (config.containsKey(STRIP_REGEX_TAG)) {
            // Matched lines are replaced by group(1), so a pattern without a capture group throws
            // IndexOutOfBoundsException on the first match.
            stripPattern = Pattern.compile(config.get(STRIP_REGEX_TAG).toString());
        }
        return super.setConfig(config);
    }

    /**
     * The top of the stack is the current location. Trace for {"a":{"b":1}} with group-by "/a" and
     * mapping "/a/b"->x: the stack moves through "/", "/a", "/a/", "/a/b", then x=1 is stored. At
     * the inner END_OBJECT the pop exposes "/a", so {x=1} is returned. Array tokens are ignored,
     * so array elements are stored under the field holding the array. Values keep collecting into
     * the same record until a match.
     */
    private Record nextRecord(com.fasterxml.jackson.core.JsonParser parser, Deque<String> locStack) throws IOException {

        JsonToken next;
        Record record = new Record();
        while ((next = parser.nextToken()) != null) {
            String curr = locStack.getFirst();
            switch (next) {
                case START_OBJECT:
                    locStack.push(curr + "/");
                    break;
                case FIELD_NAME:
                    locStack.pop();
                    // Replaces the last path segment with the new field name. The "/" pushed at
                    // START_OBJECT has an empty last segment, so the first field fills it.
                    locStack.push(StringUtils.substringBeforeLast(curr, "/") + "/" + parser.getCurrentName());
                    break;
                case VALUE_FALSE:
                case VALUE_TRUE:
                case VALUE_NUMBER_FLOAT:
                case VALUE_NUMBER_INT:
                case VALUE_STRING:
                    // if the mappings has current location, add it to data
                    if (mappings.containsKey(curr)) {
                        // Only scalar tokens are captured, and getText stores numbers and booleans
                        // as their text.
                        record.getData().put(mappings.get(curr), parser.getText());
                    }
                    break;
                case END_OBJECT:
                    // Drops the closed object's level, exposing the location of the field that
                    // held it.
                    locStack.pop(); // field/leaf name
                    // if the field/leaf name matches the the grouping element
                    // and the data isn't empty then return the record.
                    if (groupingElement.equals(locStack.getFirst()) && !record.getData().isEmpty()) {
                        return record;
                    }
                // Reached by fall-through when the object does not complete a record; nothing else
                // happens.
                default:
                    // no op
            }
        }
        // if the reader is empty, return null to denote end of document.
        return null;
    }

    @Override
    public CloseableIterator<Record> parseStored(InputStream inputStream, FileInfo fileInfo) {

        // No charset is given, so the platform default decodes the stream.
        final BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));

        return new AbstractCloseableIterator<Record>() {

            private com.fasterxml.jackson.core.JsonParser parser;
            private final Deque<String> locStack = new ArrayDeque<>();

            @Override
            protected Record computeNext() {
                try {

                    // The current line's parser is resumed first, because one line can hold
                    // several records.
                    Record record = parser != null ? nextRecord(parser, locStack) : null;
                    if(record != null) {
                        return record;
                    }
                    String nextLine;
                    while ((nextLine = streamReader.readLine()) != null) {

                        if (stripPattern != null) {
                            Matcher matcher = stripPattern.matcher(nextLine);
                            if (matcher.find()) {
                                nextLine = matcher.group(1);
                            }
                        }
                        // Each line gets a fresh parser and a stack reset to the root "". A line
                        // that yields no record is skipped.
                        parser = jsonFactory.createParser(nextLine.getBytes());
                        locStack.clear();
                        locStack.push("");
                        record = nextRecord(parser, locStack);
                        if(record != null) {
                            return record;
                        }
                    }


                    // Reached only once every line has been read.
                    return endOfData();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void close() {
                // Only the reader is closed; the line parsers read from byte arrays.
                try {
                    streamReader.close();
                } catch (IOException e) {
                }
            }
        };

    }


}
