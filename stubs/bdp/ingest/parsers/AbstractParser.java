package bdp.ingest.parsers;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;

import java.io.InputStream;
import java.util.Map;

import org.calrissian.mango.collect.CloseableIterator;

/**
 * Stand-in for the host framework's bdp.ingest.parsers.AbstractParser: holds the feed name and default visibility
 * that the host hands every parser (the {@link Runner} sets them).
 */
public abstract class AbstractParser<T> implements Parser<T> {

    String feedName;
    String defaultVisibility;

    public AbstractParser() {
    }

    @Override
    public Parser<T> setConfig(Map config) {
        return this;
    }

    @Override
    public abstract CloseableIterator<T> parse(InputStream in, FileInfo info);

    protected String getFeedName() {
        return feedName;
    }

    protected String getDefaultVisibility() {
        return defaultVisibility;
    }
}
