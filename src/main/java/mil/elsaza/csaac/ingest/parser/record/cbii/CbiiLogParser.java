/*
 * Turns each line of an input stream into a map of key=value pairs. parseRaw lazily maps every
 * line through parseRecord, which splits the line before each new key, cuts each piece at its
 * first unescaped equals sign, drops pairs with an empty key or value, and strips double quotes
 * from values before ParsingUtilities.normalizedMap builds the result.
 */
package mil.elsaza.csaac.ingest.parser.record.cbii;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.util.IngestInfoParser;
import bdp.ingest.parsers.util.ParsingUtilities;
import bdp.ingest.parsers.util.iterator.LineIterator;

import com.google.common.base.Strings;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.io.InputStream;
import java.util.Map;
import java.util.regex.Pattern;

import org.calrissian.mango.collect.CloseableIterator;
import org.calrissian.mango.collect.CloseableIterators;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CbiiLogParser extends IngestInfoParser<Map<String, Object>> {

    public static final Logger LOG = LoggerFactory.getLogger(CbiiLogParser.class);

    /**
     * Splits only at whitespace followed by a key and '=', so values may contain spaces: "a=x y
     * b=2" yields "a=x y" and "b=2".
     */
    private static Pattern EXT_SPLITTER = Pattern.compile("\\s(?=[^\\s\\\\]+=)");
    /**
     * Skips backslash-escaped equals signs, so "k\=1=v" gives key "k\=1" and value "v".
     */
    private static Pattern EXT_VALUE_SPLITTER = Pattern.compile("(?<!\\\\)=");

    @Override
    protected CloseableIterator<Map<String, Object>> parseRaw(final InputStream inputStream, FileInfo fileInfo) {
        return CloseableIterators.transform(new LineIterator(inputStream), this::parseRecord);
    }

    private Map<String, Object> parseRecord(String line) {

        String[] extFields = EXT_SPLITTER.split(line.trim());
        Multimap<String, Object> data = ArrayListMultimap.create();
        for (String element : extFields) {

            // Limit 2 keeps later '=' inside the value; pieces with no unescaped '=' give length 1
            // and are ignored.
            String[] extField = EXT_VALUE_SPLITTER.split(element, 2);

            if (extField.length == 2) {
                if (Strings.isNullOrEmpty(extField[0])) {
                    LOG.debug("Found empty key");
                } else if (Strings.isNullOrEmpty(extField[1])) {
                    LOG.debug(String.format("Empty value found for key (%s)", extField[0]));
                } else {
                    // The multimap keeps every value of a repeated key.
                    data.put(extField[0], extField[1].replace("\"", ""));
                }
            }
        }
        return ParsingUtilities.normalizedMap(data);
    }
}
