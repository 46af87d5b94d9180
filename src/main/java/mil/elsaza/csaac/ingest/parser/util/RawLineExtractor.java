package mil.elsaza.csaac.ingest.parser.util;

import bdp.ingest.parsers.util.iterator.LineIterator;

import java.io.InputStream;

/**
 * Iterates over every line of the input.
 */
public class RawLineExtractor extends LineIterator {

    public RawLineExtractor(InputStream inputStream) {
        super(inputStream);
    }
}
