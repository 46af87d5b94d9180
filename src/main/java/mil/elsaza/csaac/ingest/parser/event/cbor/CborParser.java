package mil.elsaza.csaac.ingest.parser.event.cbor;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.util.IngestInfoParser;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

/**
 * Utility class for parsing CBOR data into a more useable format
 */
public class CborParser extends IngestInfoParser<Map<String, Object>> {

    /**
     * Shared by every parse call. With AUTO_CLOSE_SOURCE off, closing a parser leaves the caller's
     * input stream open.
     */
    private static JsonFactory jsonFactory = new ObjectMapper(new CBORFactory())
            .configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true)
            .configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, false)
            .getFactory();

    @Override
    public Parser<Map<String, Object>> setConfig(Map config) {
        return super.setConfig(config);
    }

    /**
     * Assemble a record from the active block. Returns true when the block's
     * destination holds a record to return.
     */
    public boolean assembleRecord(Block block) {
        /**
         * A block gives one record: once its destination was returned, the block is complete
         */
        if(block.getDestination() != null) {
            // Second call for the same block: mark it complete so nextRecord resets it and reads
            // the next token.
            block.setComplete();
            return false;
        }
        Map<String, Object> dest = new LinkedHashMap<>();
        flatten("", block.getSource(), dest);
        block.setDestination(dest);

        /**
         * Return true if this is a valid record
         */

        return true;
    }

    /**
     * Put the map's values into dest, nested keys joined with "/" as the location stack writes them
     */
    private void flatten(String path, Map<?, ?> map, Map<String, Object> dest) {
        for(Map.Entry<?, ?> entry : map.entrySet()) {
            // For example, source {a={b=1}, c=2} with an empty path gives /a/b=1 and /c=2, in the
            // source map's iteration order.
            String key = path + "/" + entry.getKey();
            if(entry.getValue() instanceof Map) {
                flatten(key, (Map<?, ?>) entry.getValue(), dest);
            } else {
                dest.put(key, entry.getValue());
            }
        }
    }

    /**
     * Get the next record from the CBOR stream.
     *
     * While a block is active, its record is assembled; otherwise the next token is read.
     * Returns null when there is no next token.
     */
    private Map<String, Object> nextRecord(JsonParser parser, Deque<String> locStack, Block block) throws IOException {
        /**
         * The Top level loop iterates over CBOR tokens until a block record is retrieved
         */
        while(true) {
            /**
             * Only process a record IF the currently sieved block is set
             */
            if(block.isActive()) {
                /**
                 * Return the assembled record, or clear the block once it is complete
                 */
                if(assembleRecord(block)) {
                    return block.getDestination();
                } else {
                    if(block.isComplete()) {
                        block.reset();
                    }
                    continue;
                }
            }

            /**
             * Get the next token and return null on the first empty token
             */
            JsonToken next = parser.nextToken();
            if(next == null) return null;
            // The stack starts with one empty entry; getFirst throws once END_OBJECT pops have
            // emptied it.
            final String curr = locStack.getFirst();

            // Other token kinds change nothing; objects inside a top-level array still start
            // blocks.
            switch(next) {
                case START_OBJECT:
                    /**
                     * Read the whole object as the block source
                     */
                    block.setSource(parser.readValueAs(Map.class));
                    break;
                case FIELD_NAME:
                    // replace the last path segment with the current field name
                    locStack.pop();
                    // For example, /a/b with field c becomes /a/c; an empty entry with field c
                    // becomes /c.
                    locStack.push(StringUtils.substringBeforeLast(curr,"/") + "/" + parser.getCurrentName());
                    break;
                case END_OBJECT:
                    locStack.pop();
                    break;
            }
        }
    }

    /**
     * Stream the records from the input. The first record is treated as a preamble and skipped.
     */
    public CloseableIterator<Map<String, Object>> parseRaw(
            final InputStream inputStream, FileInfo fileInfo) {
        try {
            final JsonParser parser = jsonFactory.createParser(inputStream);

            Deque<String> locStack = new ArrayDeque<>();
            locStack.push("");

            Block block = new Block();
            return new AbstractCloseableIterator<Map<String, Object>>() {

                Map<String, Object> preamble = null;

                @Override
                protected Map<String, Object> computeNext() {
                    try {
                        final Map<String, Object> record = nextRecord(parser, locStack, block);
                        if (Objects.isNull(record)){
                            return endOfData();
                        }else{
                            // The first record is held as the preamble and never returned, so this
                            // recursion runs at most once per iterator.
                            if(Objects.isNull(preamble)) {
                                preamble = record;
                                return computeNext();
                            }
                            return record;
                        }
                    } catch(IOException e) {
                        // computeNext cannot throw checked exceptions, so read errors reach the
                        // consumer as unchecked ones.
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void close() {
                    try {
                        // Closes only the parser; the input stream stays with the caller.
                        parser.close();
                    } catch(IOException e) {
                        // do nothing
                    }
                }
            };
        } catch(IOException ioe) {
            throw new IllegalStateException(ioe);
        }
    }
}
