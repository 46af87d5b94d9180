/*
 * Reads a text stream line by line and keeps only lines that begin with "JMS_BODY_FIELD:JMSText",
 * taking the trimmed text after the first "=" as an XML message body. The bodies are unmarshalled
 * by root element into a send-test or read-test object. `OptAssembler` turns each object into an
 * iterator of one map, and `concat` flattens these into one stream of records. Everything is lazy,
 * so lines are only read as records are requested.
 */
package mil.elsaza.csaac.ingest.parser.record.opt;

import bdp.ingest.api.model.FileInfo;
import bdp.ingest.parsers.AbstractParser;

import com.google.common.collect.ImmutableMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.Optional;

import mil.elsaza.csaac.ingest.parser.record.opt.generated.read.MessageReadTestType;
import mil.elsaza.csaac.ingest.parser.record.opt.generated.send.PassiveSendTestType;
import mil.elsaza.csaac.ingest.parser.util.XmlUnawareElementUnmarshaller;

import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;
import org.calrissian.mango.collect.CloseableIterators;

public class OptParser extends AbstractParser<Map<String, Object>> {

    private final OptAssembler assembler = new OptAssembler();

    @Override
    public CloseableIterator<Map<String, Object>> parse(final InputStream inputStream, final FileInfo fileInfo) {

        // Bytes are decoded with the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        CloseableIterator<String> messageBodies = new AbstractCloseableIterator<String>() {

            protected String computeNext() {
                try {
                    Optional<String> parsed;
                    // Lines without a message body are skipped until one is found or the input
                    // ends.
                    do {
                        String line = reader.readLine();
                        if (line == null) {
                            return endOfData();
                        }

                        parsed = parseLine(line);
                    } while (!parsed.isPresent());

                    return parsed.get();
                } catch (IOException e) {
                    throw new RuntimeException("Unable to parse line.", e);
                }
            }

            // Closing the reader also closes the input stream beneath it.
            public void close() {
                try {
                    reader.close();
                } catch (IOException e) {
                }

            }
        };

        try {
            // get objects and assemble them
            return CloseableIterators.concat(CloseableIterators.transform(new XmlUnawareElementUnmarshaller(messageBodies,
                            ImmutableMap.of("PassiveSendTest", PassiveSendTestType.class,
                                    "MessageReadTest" , MessageReadTestType.class)),
                    input -> {
                        // The feed name becomes the record's data type, for example "feed-send".
                        if (input instanceof PassiveSendTestType)
                            return assembler.assemble((PassiveSendTestType) input, getFeedName());
                        if (input instanceof MessageReadTestType)
                          return assembler.assemble((MessageReadTestType) input, getFeedName());
                        // Any object that is neither test type stops iteration with an exception.
                        throw new IllegalStateException("Unrecognized object type.");
                    }));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splitting with limit 2 keeps any later "=" inside the body. "JMS_BODY_FIELD:JMSText=<A
     * x=\"1\"/>" yields "<A x=\"1\"/>". A matching prefix with no "=" yields empty, so the line is
     * skipped.
     */
    private Optional<String> parseLine(String line) {
        if (line.startsWith("JMS_BODY_FIELD:JMSText")) {
            String[] pair = line.split("=", 2);
            if (pair.length == 2) {
                return Optional.of(pair[1].trim());
            }
        }

        return Optional.empty();
    }
}
