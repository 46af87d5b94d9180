package mil.elsaza.csaac.ingest.parser.event.log;

import bdp.ingest.api.model.Record;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface RecordParser {
	/**
	 * Reads the next record from the stream, or returns null at the end of the input.
	 */
	@Nullable
	Record getRecord(@Nonnull InputStream inputStream) throws IOException;
}
