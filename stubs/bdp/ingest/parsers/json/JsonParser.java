package bdp.ingest.parsers.json;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.util.IngestInfoParser;

import com.fasterxml.jackson.databind.MappingIterator;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import org.calrissian.mango.collect.CloseableIterator;

/**
 * Stand-in for the host framework's bdp.ingest.parsers.json.JsonParser: reads the JSON objects of a stream into
 * mutable maps.
 */
public class JsonParser extends IngestInfoParser<Map<String, Object>> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    public JsonParser() {
    }

    @Override
    protected CloseableIterator<Map<String, Object>> parseRaw(InputStream in, FileInfo info) {
        try {
            MappingIterator<Map<String, Object>> maps = MAPPER.readerForMapOf(Object.class).readValues(in);
            return new CloseableIterator<Map<String, Object>>() {
                @Override
                public boolean hasNext() {
                    return maps.hasNext();
                }

                @Override
                public Map<String, Object> next() {
                    return maps.next();
                }

                @Override
                public void close() {
                    try {
                        maps.close();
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
