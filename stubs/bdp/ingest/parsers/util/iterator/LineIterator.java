package bdp.ingest.parsers.util.iterator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.calrissian.mango.collect.AbstractCloseableIterator;

/**
 * Stand-in for the host framework's bdp.ingest.parsers.util.iterator.LineIterator: the lines of a stream, without
 * their terminators.
 */
public class LineIterator extends AbstractCloseableIterator<String> {

    private final BufferedReader reader;

    public LineIterator(InputStream in) {
        this.reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    @Override
    protected String computeNext() {
        try {
            String line = reader.readLine();
            return line == null ? endOfData() : line;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
