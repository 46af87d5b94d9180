/*
 * Turns one parsed input into events, given ingest time and default visibility.
 */
package mil.elsaza.csaac.ingest.parser.event.provisioning.assembler;

import java.util.Iterator;

import kronos.core.Event;

public interface Assembler<T> {
    Iterator<Event> assemble(T input, long ingestTime, String defaultVis);
}
