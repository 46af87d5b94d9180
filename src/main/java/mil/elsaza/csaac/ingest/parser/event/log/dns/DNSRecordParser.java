/*
 * Yields one Record per call by asking LogEntry to parse the next entry from the stream. It
 * converts the first success and returns null when no attempt succeeds within a fixed limit.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dns;

import bdp.ingest.api.model.Record;

import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mil.elsaza.csaac.ingest.parser.event.log.RecordParser;

class DNSRecordParser implements RecordParser {
	/**
	 * Caps the attempts; after 300 null results getRecord returns null.
	 */
	private static final int MAX_HEADER_SEARCH = 300;

	@Override
	@Nullable
	public Record getRecord(@Nonnull InputStream inputStream) throws IOException {
		return Optional.ofNullable(getNextLogEntry(inputStream)).map(LogEntry::toRecord).orElse(null);
	}

	@Nullable
	private LogEntry getNextLogEntry(@Nonnull InputStream inputStream) throws IOException {
		LogEntry logEntry = null;
		int parseAttempts = 0;
		do {
			logEntry = LogEntry.from(inputStream);
		} while ((logEntry == null) && (++parseAttempts < MAX_HEADER_SEARCH));
		return logEntry;
	}
}
