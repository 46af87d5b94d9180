package bdp.ingest.parsers.util;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.AbstractParser;

import java.io.InputStream;

import org.calrissian.mango.collect.CloseableIterator;

/**
 * Stand-in for the host framework's bdp.ingest.parsers.util.IngestInfoParser: a parser whose subclasses parse the raw
 * input stream.
 */
public abstract class IngestInfoParser<T> extends AbstractParser<T> {

    public IngestInfoParser() {
    }

    protected abstract CloseableIterator<T> parseRaw(InputStream in, FileInfo info);

    @Override
    public CloseableIterator<T> parse(InputStream in, FileInfo info) {
        return parseRaw(in, info);
    }
}
