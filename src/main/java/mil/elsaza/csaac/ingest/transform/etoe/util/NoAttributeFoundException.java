/*
 * Checked exception carrying only a message; the pod builders here catch it to skip an input
 * entity.
 */
package mil.elsaza.csaac.ingest.transform.etoe.util;

public class NoAttributeFoundException extends Exception {
    public NoAttributeFoundException(String message) {
        super(message);
    }
}
