/*
 * Reads space-separated log text in which lines starting with # carry directives and all other
 * lines carry values. Before each data line, the returned iterator consumes any directive lines.
 * It keeps a #Fields list that names the value positions and stores every other directive as a
 * name/value pair. parseRecord then pairs non-blank tokens with field names in order and adds all
 * directives seen so far to each Record. The directive state belongs to the iterator, so a later
 * #Fields line renames the values that follow it.
 */
package mil.elsaza.csaac.ingest.parser.event.w3c;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;
import bdp.ingest.parsers.util.IngestInfoParser;

import com.google.common.base.Joiner;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Iterators;
import com.google.common.collect.Multimap;
import com.google.common.collect.PeekingIterator;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

public class W3CIgnoreSpacesParser extends IngestInfoParser<Record> {

    /**
     * Default double-quote handling stays on, so a quoted value containing spaces remains one
     * token. Runs of spaces produce empty tokens, which parseRecord skips.
     */
    private static final CSVFormat FORMAT = CSVFormat.DEFAULT.withDelimiter(' ');
    private static final Joiner JOINER = Joiner.on(' ');

    /**
     * Example: fields date, time, uri and the line "d1  - /x" give the tokens d1, "", -, /x. The
     * result is date=d1, with time consumed but given no value, and uri=/x. Tokens beyond the
     * field list are dropped, and missing trailing tokens leave those fields absent.
     */
    private Record parseRecord(CSVRecord line, Map<String, String> headers, List<String> fields) {

        // Reached when a data line arrives before any #Fields directive.
        if(fields.isEmpty()) {
            throw new IllegalStateException("No fields defined in the file.  Unable to map the values");
        }

        Multimap<String, Object> data = HashMultimap.create();
        int currentHeaderIndex = 0;
        for(int i = 0; i < line.size() && currentHeaderIndex < fields.size(); i++) {
            if (line.get(i).equals("")) { //Ignore if space separated strings
                continue;
            }
            String currentHeader = fields.get(currentHeaderIndex++);
            if(!"-".equals(line.get(i)))  //"-" marks a field without a value
                data.put(currentHeader, line.get(i));
        }

        // Pull in all header data as well
        for(String key: headers.keySet())
            data.put(key, headers.get(key));

        return new Record(data);
    }

    public CloseableIterator<Record> parseRaw(final InputStream inputStream, final FileInfo fileInfo) {
        try {
            // InputStreamReader without a charset decodes with the platform default.
            final CSVParser parser = new CSVParser(new InputStreamReader(inputStream), FORMAT);

            return new AbstractCloseableIterator<Record>() {

                PeekingIterator<CSVRecord> lines =
                        Iterators.peekingIterator(parser.iterator());

                Map<String, String> headers = new HashMap<>();
                List<String> fields = new ArrayList<>();

                @Override
                protected Record computeNext() {

                    // Only the first token decides whether a line is a directive.
                    while(lines.hasNext() && lines.peek().get(0).startsWith("#")) {

                        // Rejoining the tokens with single spaces rebuilds the line, so the colon
                        // split below also sees directive values that contained spaces.
                        String line = JOINER.join(lines.next());
                        int idx = line.indexOf(":");
                        if(idx > 0) {

                            // substring starts at 1 to drop the leading #. For "#Software: X", the
                            // header is Software and the value is X.
                            String header = line.substring(1, idx).trim();
                            String value = line.substring(idx + 1).trim();

                            // "#Fields: date time uri" becomes [date, time, uri]. Each new #Fields
                            // line replaces the previous list.
                            if(header.equals("Fields"))
                                fields = Arrays.asList(value.split("\\s+"));
                            else
                                headers.put(header, value);
                        }
                    }

                    if(lines.hasNext())
                        return parseRecord(lines.next(), headers, fields);

                    return endOfData();
                }

                @Override
                public void close() {
                    Closeables.closeQuietly(inputStream);
                    try {
                        parser.close();
                    } catch(IOException ignored) { }
                }
            };
        } catch(IOException e) {
            throw new RuntimeException(e);
        }
    }
}
