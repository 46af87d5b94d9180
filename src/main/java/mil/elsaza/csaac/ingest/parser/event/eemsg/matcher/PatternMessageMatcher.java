/*
 * Matches a message when the pattern occurs anywhere in it, because find is used rather than
 * matches; anchors written into the pattern narrow that.
 */
package mil.elsaza.csaac.ingest.parser.event.eemsg.matcher;

import java.util.regex.Pattern;

/**
 * Matches messages in which the pattern is found.
 */
public class PatternMessageMatcher implements MessageMatcher {

    private final Pattern pattern;

    public PatternMessageMatcher(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean hasMatch(String message) {
        return pattern.matcher(message).find();
    }
}
