package mil.elsaza.csaac.ingest.parser.util;

import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * Iterates over the lines of the input on which the pattern is found.
 */
public class LineExtractor extends RawLineExtractor {

    private final Pattern pattern;

    public LineExtractor(InputStream inputStream, Pattern pattern) {
        super(inputStream);
        this.pattern = pattern;
    }

    @Override
    protected String computeNext() {
        String line = super.computeNext();
        // Non-matching lines are dropped here, so a null from the parent still ends the iteration
        // even after skipped lines.
        while (line != null && !pattern.matcher(line).find()) {
            line = super.computeNext();
        }
        return line;
    }
}
