package mil.elsaza.csaac.ingest.parser.entity.db;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.AbstractParser;

import com.univocity.parsers.common.TextParsingException;
import com.univocity.parsers.csv.CsvParser;
import com.univocity.parsers.csv.CsvParserSettings;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;
import org.calrissian.mango.collect.CloseableIterators;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Database Consumer Parser
 *
 * Parses delimited database export data into entities, one entity per row.
 * The first row supplies the attribute names; columns with a null header are skipped.
 */
public class DBConsumerParser extends AbstractParser<Entity> {

	public static final Logger LOG = LoggerFactory.getLogger(DBConsumerParser.class);
	public static final String MAX_CHAR_VALUE = "max-char-value";
	public static final char LINE_SEPARATOR = 0x1E;
	public static final char DELIMITER = 0x1F;
	public static final char QUOTE = 0x1D;
	public static final char QUOTE_ESCAPE = 0x1C;
	public static final int MAX_CHARS_PER_COL = 64*1024;


	private char customLineSeparator = LINE_SEPARATOR;
	private char customDelimiter = DELIMITER;
	private char customQuote = QUOTE;
	private char customQuoteEscape = QUOTE_ESCAPE;
	private int maxCharsPerColumn = MAX_CHARS_PER_COL;
	private CsvParserSettings settings;

	@Override
	public Parser<Entity> setConfig(Map config) {

		maxCharsPerColumn = getMaxCharsPerCol(config);

		settings = new CsvParserSettings();
		settings.setMaxCharsPerColumn(maxCharsPerColumn);
		settings.getFormat().setNormalizedNewline(customLineSeparator);
		settings.getFormat().setLineSeparator(new char[]{customLineSeparator});
		settings.getFormat().setDelimiter(customDelimiter);
		settings.getFormat().setQuote(customQuote);
		settings.getFormat().setQuoteEscape(customQuoteEscape);

		return super.setConfig(config);
	}

	private static class EntityAssembler {
		private final String type;
		private final String defaultVis;
		private final String[] headers;

		public EntityAssembler(String type, String defaultVis,
				String[] headers) {
			this.type = type;
			this.defaultVis = defaultVis;
			this.headers = headers;
		}

		public Iterable<Entity> assemble(String[] nextTokens) {

			final Entity entity = Entity.newEntity(type, UUID.randomUUID().toString() /* row key */);
			for (int i = 0, length = nextTokens.length; i < length && i < headers.length; i++) {
				/**
				 * If the header is null, then it should be skipped. this might
				 * be a case where we are not using the field (i.e. a relative
				 * uid that will be resolved later)
				 */
				if (headers[i] != null) {
					String val = nextTokens[i] != null  ? (nextTokens[i].replaceAll("[\\u0000\\uffff\\u0001#]", "")) : "";
					entity.addAttribute(new Attribute(headers[i], val, defaultVis));
				}
			}
			return Collections.singletonList(entity);
		}
	}

	public CloseableIterator<Entity> parse(final InputStream inputStream, FileInfo fileInfo) {

		final CsvParser parser = new CsvParser(settings);
		parser.beginParsing(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
		final String[] headers = parser.parseNext();

		final EntityAssembler assembler = new EntityAssembler(getFeedName(), getDefaultVisibility(), headers);
		return CloseableIterators.concat(new AbstractCloseableIterator<Iterator<Entity>>() {
			@Override
			protected Iterator<Entity> computeNext() {

				final String[] nextTokens;
				try {
					nextTokens = parser.parseNext();
				} catch(TextParsingException tpe) {
					LOG.error("Could not parse content in cell", tpe);
					throw tpe;
				}

				// if there are no more entities OR the parser spit out an empty line, don't return anything
				if(nextTokens == null || nextTokens.length == 0)
					return endOfData();

				// Remove null characters and form entity
				return assembler.assemble(nextTokens).iterator();
			}

			@Override
			public void close() {
				try {
					inputStream.close();
					parser.stopParsing();
				} catch(IOException ioe) {
					// do nothing
				}
			}
		});
	}

	public static int getMaxCharsPerCol(Map<String, ?> config) {
		return config.get(MAX_CHAR_VALUE) != null? (int) config.get(MAX_CHAR_VALUE) : MAX_CHARS_PER_COL;
	}
}
