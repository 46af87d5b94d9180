/*
 * A plain prefix test: an empty prefix matches every message, and
 * StartsWithAndEndsWithMessageMatcher adds a suffix check on top of it.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.matcher;

/**
 * Matches messages starting with a prefix.
 */
public class StartsWithMessageMatcher implements MessageMatcher {

    private final String prefix;

    public StartsWithMessageMatcher(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean hasMatch(String message) {
        return message.startsWith(prefix);
    }
}
