package mil.elsaza.csaac.ingest.parser.event.eemsg.matcher;

/**
 * Tells whether a log message is of a given kind.
 */
public interface MessageMatcher {

    boolean hasMatch(String message);
}
