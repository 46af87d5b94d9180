/*
 * Parses the detail block that may follow a DNS summary line. If the next line starts with TCP or
 * UDP followed by question or response, the lines after it are built into a Node tree. From that
 * tree it takes the remote port and, for responses only, the names in the answer, authority and
 * additional sections. If the next line does not match, the stream is rewound so that line is left
 * for the next parse.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dns;

import com.google.common.collect.Multimap;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mil.elsaza.csaac.ingest.parser.event.log.LineReader;

import org.slf4j.LoggerFactory;

class Details extends LineReader {
	private static final Pattern DETAIL_RECORD_START = Pattern.compile("^(TCP|UDP) (question|response) .*");

	private final int remotePort;
	@Nonnull private final List<Name> names;

	@Nullable
	static Details from(@Nonnull InputStream inputStream) throws IOException {
		// Needs a stream that supports mark; reset can fail if readLine consumed more than 2048
		// bytes.
		inputStream.mark(2048);
		String line = readLine(inputStream);
		if ((line == null) || (!DETAIL_RECORD_START.matcher(line).matches())) {
			inputStream.reset();
			return null;
		}
		return from(Node.from(line, inputStream));
	}

	@Nullable
	private static Details from(@Nonnull Node node) {
		try {
			String[] dataParts = node.getData().split(" ");
			// With fewer than two space-separated words there is no type, so no Details is built.
			if (dataParts.length < 2) {
				return null;
			}
			// For "UDP response ..." this is "response"; the remote port below is the fifth token
			// of the first node containing Remote addr, or 0 if that node or token is missing.
			String type = dataParts[1];

			// Find remote port
			int remotePort = Optional.ofNullable(node.findChild("Remote addr")).map(Node::getData)
					.map(data -> data.split(" ")).filter(parts -> parts.length >= 5)
					.map(parts -> parts[4]).map(Integer::parseInt)
					.orElse(0);

			// Find names
			List<Name> names = new LinkedList<>();
			if ("response".equals(type)) {
				// Each section may sit anywhere in the tree; names with empty data are dropped, so
				// a name with no DATA child never reaches the record.
				Stream.of("ANSWER SECTION", "AUTHORITY SECTION", "ADDITIONAL SECTION")
						.map(node::findChild).filter(Objects::nonNull)
						.flatMap(n -> n.findChildren("Name").stream()).map(Name::from)
						.filter(Objects::nonNull).filter(name -> !name.getData().isEmpty()).forEach(names::add);
			}
			return new Details(remotePort, names);
		} catch (ArrayIndexOutOfBoundsException failed) {
			// Logs the whole tree so the failing block can be read, then rethrows so the caller
			// still sees the error.
			LoggerFactory.getLogger(Details.class).info("\n{}", node.toString());
			throw failed;
		}
	}

	private Details(int remotePort, @Nonnull List<Name> names) {
		this.remotePort = remotePort;
		this.names = names;
	}

	int getRemotePort() {
		return remotePort;
	}

	@Nonnull
	public List<Name> getNames() {
		return names;
	}

	/**
	 * Names and data go under two shared keys, so the multimap does not keep which data belongs to
	 * which name, and identical values collapse.
	 */
	void addData(@Nonnull Multimap<String,Object> data) {
		data.put("remotePort", String.valueOf(remotePort));
		for (Name name : names) {
			data.put("name", name.getName());
			data.put("data", name.getData());
		}
	}
}
