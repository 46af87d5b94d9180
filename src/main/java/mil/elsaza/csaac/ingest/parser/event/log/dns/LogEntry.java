/*
 * Combines a DNS summary line with its optional detail block and turns both into one Record.
 * Details are tried only after a summary succeeds, and a missing block still yields an entry with
 * summary fields only.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dns;

import bdp.ingest.api.model.Record;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class LogEntry {
	@Nonnull private final Summary summary;
	@Nullable private final Details details;

	@Nullable
	static LogEntry from(@Nonnull InputStream inputStream) throws IOException {
		Summary summary = Summary.from(inputStream);
		// Returning before Details is called means nothing past the summary search is read when no
		// summary is found.
		if (summary == null) {
			return null;
		}
		Details details = Details.from(inputStream);
		return new LogEntry(summary, details);
	}

	private LogEntry(@Nonnull Summary summary, @Nullable Details details) {
		this.summary = summary;
		this.details = details;
	}

	@Nonnull
	Record toRecord() {
		// Summary fields go in first, then remotePort and the name/data values only when details
		// exist.
		Multimap<String,Object> data = HashMultimap.create();
		summary.addData(data);
		if (details != null) {
			details.addData(data);
		}
		return new Record(data);
	}
}
