/*
 * Replaces a document's timestamp with a time taken from a configured field, but only for
 * documents whose lowercased type is among the configured event types, or for every document when
 * "*" is configured. setConfig must run before apply, because apply reads the event types and
 * field path that setConfig stores. Documents that don't match are returned as the same object,
 * unchanged.
 */
package mil.elsaza.csaac.ingest.transform.document.time;

import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.transforms.common.DocumentUtilities;
import bdp.ingest.transforms.common.TransformUtilities;

import java.time.Instant;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kronos.core.Document;
import kronos.core.DocumentBuilder;

public class TimeFromSecondaryField implements MapFunction<Document> {

	public static String EVENT_TYPES_TAG = "event-types";
	public static String TIMESTAMP_FIELD_TAG = "timestamp-field";

	private Collection<String> eventTypes;
	private String timestampField;

	/**
	 * Returns the string form of the configured value. A missing key raises a RuntimeException
	 * naming both the key and the calling class.
	 */
	private String extractString(Map<?, ?> map, String config, Class caller) {
		if (map.containsKey(config)) {
			return map.get(config).toString();
		} else {
			throw new RuntimeException("'" + config + "' not configured for " + caller.getName());
		}
	}

	@Override
	public MapFunction<Document> setConfig(Map config) {
		this.eventTypes = TransformUtilities.extractSingleOrCollection(config, EVENT_TYPES_TAG, this.getClass());
		this.timestampField = extractString(config, TIMESTAMP_FIELD_TAG, this.getClass());
		return this;
	}

	@Override
	public Document apply(Document doc) {
		boolean match = false;
		// Only the document type is lowercased, so configured event types must be written in
		// lowercase to match.
		if (eventTypes.contains(doc.getType().toLowerCase())) {
			match = true;
		}
		if (eventTypes.contains("*")) {
			match = true;
		}

		if (!match) {
			return doc;
		}
		List<Object> possibleTimes = DocumentUtilities.getObjects(doc.getData(), this.timestampField);
		DocumentBuilder builder = DocumentBuilder.create(doc).withVisibility(doc.getVisibility());
		// Candidates are scanned in order and the first Date or Instant with nonzero epoch
		// milliseconds wins. For example, [Date(0), Instant at 1000 ms] sets 1000. If nothing
		// qualifies, withTimestamp is never called.
		for (Object next : possibleTimes) {
			if (next instanceof Date) {
				if (((Date) next).getTime() != 0) {
					builder.withTimestamp(((Date) next).getTime());
					break;
				}
			} else if (next instanceof Instant) {
				if (((Instant) next).toEpochMilli() != 0) {
					builder.withTimestamp(((Instant) next).toEpochMilli());
					break;
				}
			}
		}
		return builder.build();
	}
}
