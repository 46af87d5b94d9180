package mil.elsaza.csaac.ingest.parser.event.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class LineReader {
	@Nullable
	protected static String readLine(@Nonnull InputStream inputStream) throws IOException {
		return readLine(inputStream, false);
	}

	/**
	 * Reads one line (without its line end) and nothing past it, or returns null at the end of the input.
	 * The line is trimmed unless {@code keepWhitespace} is set (callers that need the indentation).
	 */
	@Nullable
	protected static String readLine(@Nonnull InputStream inputStream, boolean keepWhitespace) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int b;
		while (((b = inputStream.read()) != -1) && (b != '\n')) {
			bytes.write(b);
		}
		if ((b == -1) && (bytes.size() == 0)) {
			return null;
		}
		String line = bytes.toString(StandardCharsets.UTF_8);
		if (line.endsWith("\r")) {
			line = line.substring(0, line.length() - 1);
		}
		return keepWhitespace ? line : line.trim();
	}
}
