/*
 * Adapts a RecordParser into a lazy record iterator. Each step asks the RecordParser for the next
 * record from one shared buffered stream, and a null record ends the iteration.
 */
package mil.elsaza.csaac.ingest.parser.event.log;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;
import bdp.ingest.parsers.util.IngestInfoParser;

import com.google.common.io.Closeables;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nonnull;

import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

public class LogParser extends IngestInfoParser<Record> {
	@Nonnull private final RecordParser recordParser;

	public LogParser(@Nonnull RecordParser recordParser) {
		this.recordParser = recordParser;
	}

	@Override
	protected CloseableIterator<Record> parseRaw(@Nonnull InputStream inputStream, @Nonnull FileInfo fileInfo) {
		// One buffered stream serves every computeNext call, so bytes already pulled into its
		// buffer stay available for the next record, and mark and reset are supported.
		InputStream markableStream = new BufferedInputStream(inputStream);
		return new AbstractCloseableIterator<Record>() {
			@Override
			protected Record computeNext() {
				try {
					Record record = recordParser.getRecord(markableStream);
					return (record != null) ? record : endOfData();
				} catch (IOException e) {
					// computeNext cannot throw checked exceptions, so read failures are rethrown
					// unchecked and stop the iteration.
					throw new RuntimeException("Failed to parse record.", e);
				}
			}

			@Override
			public void close() {
				// Closing the buffered stream also closes the wrapped input; failures on close are
				// swallowed.
				Closeables.closeQuietly(markableStream);
			}
		};
	}
}
