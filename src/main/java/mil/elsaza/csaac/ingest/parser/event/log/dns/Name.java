/*
 * Turns a Name node from a DNS response tree into a name and its DATA value, both cleaned by
 * parseValue. Cleaning strips surrounding quotes, drops text inside square brackets and turns
 * parenthesized digit counts into dots.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dns;

import java.util.Optional;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

class Name {
	@Nonnull private final String name;
	@Nonnull private final String data;

	@Nullable
	static Name from(@Nonnull Node node) {
		// The first word is dropped and the remainder, such as "(3)www(7)example(3)com(0)",
		// becomes the name.
		String[] dataParts = node.getData().split("\\s+", 2);
		if (dataParts.length != 2) {
			return null;
		}
		String name = parseValue(dataParts[1]);
		if (name == null) {
			return null;
		}

		// The DATA value is the text after its first word; with no DATA child or only one word it
		// is "", which makes Details drop this name.
		String data = Optional.ofNullable(node.findChild("DATA")).map(Node::getData)
				.map(dataNode -> dataNode.split("\\s+", 2)).filter(dataNodeParts -> dataNodeParts.length >= 2)
				.map(dataNodeParts -> dataNodeParts[1]).map(Name::parseValue)
				.orElse("");

		return new Name(name, data);
	}

	@Nullable
	static String parseValue(@Nullable String value) {
		if (value == null) {
			return null;
		}

		// Remove leading/trailing quotes if present
		String unquoted = value.startsWith("\"") && value.endsWith("\"") ? value.substring(1, value.length() - 1) : value;

		char[] chars = unquoted.toCharArray();
		StringBuilder parsed = new StringBuilder(unquoted.length());
		StringBuilder parenthesized = new StringBuilder(10);
		boolean insideBrackets = false;
		boolean insideParens = false;
		for (int c = 0; c < chars.length; c++) {
			if (chars[c] == '[') {
				insideBrackets = true;
			} else if (chars[c] == ']') {
				insideBrackets = false;
			} else if (chars[c] == '(') {
				parenthesized.setLength(0);
				parenthesized.append(chars[c]);
				insideParens = true;
			} else if (chars[c] == ')') {
				if (insideParens) {
					insideParens = false;
					// No dot is added before the first label, after a slash, or at the very end,
					// so a trailing "(0)" adds nothing.
					if ((parsed.length() != 0) && (parsed.charAt(parsed.length() - 1) != '/')) {
						if (c + 1 < chars.length) {
							parsed.append('.');
						}
					}
				} else {
					parsed.append(chars[c]);
				}
			} else if (insideParens) {
				parenthesized.append(chars[c]);
				// A non-digit means this is not a count, so the paren and the text so far are kept
				// as-is; "(ab)" stays "(ab)", because the later close paren is appended literally.
				if (!Character.isDigit(chars[c])) {
					insideParens = false;
					parsed.append(parenthesized.toString());
				}
			} else if (!insideBrackets) {
				parsed.append(chars[c]);
			}
		}
		// An unclosed "(12" at the end is kept literally.
		if (insideParens) {
			parsed.append(parenthesized.toString());
		}

		return parsed.toString();
	}

	private Name(@Nonnull String name, @Nonnull String data) {
		this.name = name;
		// Only the data is trimmed; the name is kept as parseValue returned it.
		this.data = data.trim();
	}

	@Nonnull
	public String getName() {
		return name;
	}

	@Nonnull
	public String getData() {
		return data;
	}
}
