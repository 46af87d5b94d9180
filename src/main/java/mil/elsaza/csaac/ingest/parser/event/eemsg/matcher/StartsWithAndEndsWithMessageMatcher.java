package mil.elsaza.csaac.ingest.parser.event.eemsg.matcher;

/**
 * Matches messages starting with a prefix and ending with a suffix.
 */
public class StartsWithAndEndsWithMessageMatcher extends StartsWithMessageMatcher {

    private final String suffix;

    public StartsWithAndEndsWithMessageMatcher(String prefix, String suffix) {
        super(prefix);
        this.suffix = suffix;
    }

    @Override
    public boolean hasMatch(String message) {
        return super.hasMatch(message) && message.endsWith(suffix);
    }
}
