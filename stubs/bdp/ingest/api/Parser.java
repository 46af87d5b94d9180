package bdp.ingest.api;

import bdp.ingest.api.model.FileInfo;

import java.io.InputStream;
import java.util.Map;

import org.calrissian.mango.collect.CloseableIterator;

/**
 * Stand-in for the host framework's bdp.ingest.api.Parser: configured by a map, turns an input stream into items.
 */
public interface Parser<T> {

    Parser<T> setConfig(Map config);

    CloseableIterator<T> parse(InputStream in, FileInfo info);
}
