/*
 * Wraps one parsed DHCP summary line and turns it into a Record whose multimap holds that line's
 * named fields.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dhcp;

import bdp.ingest.api.model.Record;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class LogEntry {
	@Nonnull private final Summary summary;

	@Nullable
	static LogEntry from(@Nonnull InputStream inputStream) throws IOException {
		Summary summary = Summary.from(inputStream);
		if (summary == null) {
			return null;
		}
		return new LogEntry(summary);
	}

	private LogEntry(@Nonnull Summary summary) {
		this.summary = summary;
	}

	@Nonnull
	Record toRecord() {
		Multimap<String,Object> data = HashMultimap.create();
		summary.addData(data);
		return new Record(data);
	}
}
