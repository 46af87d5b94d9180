/*
 * Builds a tree from the indented lines after a DNS detail header, using leading whitespace to
 * choose each line's parent. It also offers substring searches over the tree and an indented dump.
 * Node.from reads until the input ends or it finds a blank line whose next byte is not a space or
 * tab. Each non-blank line is attached to the nearest earlier node with a smaller indent. Details
 * and Name then query the tree with findChild and findChildren.
 */
package mil.elsaza.csaac.ingest.parser.event.log.dns;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import mil.elsaza.csaac.ingest.parser.event.log.LineReader;

class Node extends LineReader {
	@Nullable private Node parent;
	private int indent;
	@Nonnull private String data;
	@Nonnull private List<Node> children;

	@Nonnull
	static Node from(@Nonnull String parentData, @Nonnull InputStream inputStream) throws IOException {
		// The root has indent 0 and holds the header line, so every indented line can attach under
		// it.
		Node rootNode = new Node(null, 0, parentData);
		Node previous = rootNode;

		String line;
		while ((line = readLine(inputStream, true)) != null) {
			// Parse line
			String trimmed = line.trim();
			int indent = getIndentation(line);
			// A space-indented line ending in a colon counts one less, so five spaces before
			// "ANSWER SECTION:" gives 4; lines starting with a tab are not adjusted.
			int normalizedIndent = trimmed.endsWith(":") && (!line.startsWith("\t")) ? indent - 1 : indent;

			if ((normalizedIndent == 0) && (trimmed.length() == 0)) {
				// Empty line (check following line to see if still indented)
				inputStream.mark(2);
				char nextChar = (char) inputStream.read();
				inputStream.reset();
				if ((nextChar != ' ') && (nextChar != '\t')) {
					break;
				}
			} else {
				// Non-empty line
				// Find new parent
				Node parent = previous;
				// Climbs from the last node to the closest ancestor with a strictly smaller
				// indent; an unindented line finds none and is dropped, but reading continues.
				while (parent != null) {
					if (parent.getIndent() < normalizedIndent) {
						break;
					}
					parent = parent.getParent();
				}
				// previous becomes the new node even when it has no parent, so deeper lines that
				// follow attach to it and are dropped as well.
				previous = new Node(parent, normalizedIndent, trimmed);
				if (parent != null) {
					parent.addChild(previous);
				}
			}
		}
		return rootNode;
	}

	private static int getIndentation(@Nonnull String line) {
		int indentation = 0;
		// A tab counts four and a space one, so a tab plus two spaces gives 6.
		for (char ch : line.toCharArray()) {
			if (ch == ' ') {
				indentation += 1;
			} else if (ch == '\t') {
				indentation += 4;
			} else {
				break;
			}
		}
		return indentation;
	}

	Node(int indent, @Nonnull String data) {
		this(null, indent, data);
	}

	Node(@Nullable Node parent, int indent, @Nonnull String data) {
		this(parent, indent, data, new LinkedList<>());
	}

	Node(int indent, @Nonnull String data, @Nonnull List<Node> children) {
		this(null, indent, data, children);
	}

	Node(@Nullable Node parent, int indent, @Nonnull String data, @Nonnull List<Node> children) {
		this.parent = parent;
		this.indent = indent;
		// Each child's parent pointer is reset, so a supplied list ends up owned by this node.
		this.data = data.trim();
		this.children = children;
		for (Node child : children) {
			child.parent = this;
		}
	}

	@Nullable
	public Node getParent() {
		return parent;
	}

	public int getIndent() {
		return indent;
	}

	@Nonnull
	public String getData() {
		return data;
	}

	@Nonnull
	public List<Node> getChildren() {
		return children;
	}

	void addChild(@Nonnull Node node) {
		children.add(node);
	}

	@Nullable
	Node findChild(@Nonnull String target) {
		return findChild(this, target);
	}

	@Nullable
	private Node findChild(@Nonnull Node node, @Nonnull String target) {
		// Depth-first substring match that checks this node first, so "Name" also matches any line
		// containing that word.
		if (node.data.contains(target)) {
			return node;
		}
		return node.children.stream().map(child -> findChild(child, target)).filter(Objects::nonNull).findFirst().orElse(null);
	}

	@Nonnull
	List<Node> findChildren(@Nonnull String target) {
		return findChildren(this, target);
	}

	private List<Node> findChildren(@Nonnull Node node, @Nonnull String target) {
		List<Node> matches = new LinkedList<>();
		// Collects every match in pre-order, including this node and the descendants of matched
		// nodes.
		if (node.data.contains(target)) {
			matches.add(node);
		}
		node.children.stream().flatMap(child -> findChildren(child, target).stream()).forEach(matches::add);
		return matches;
	}

	@Override
	public String toString() {
		return toString(0);
	}

	/**
	 * Uses two spaces per depth level, regardless of the parsed indent.
	 */
	private String toString(int indentation) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < indentation; i++) {
			builder.append("  ");
		}
		builder.append(data);
		builder.append("\n");
		children.forEach(child -> builder.append(child.toString(indentation+1)));
		return builder.toString();
	}
}
