/*
 * Copies each raw input stream, byte for byte, into a content store and returns no records.
 * setConfig must run first: it builds either an Accumulo-backed store or one over a mock
 * connector, and fixes the client and server visibility labels. parseRaw then picks one of those
 * labels from the file name, opens a store entry keyed by an ID derived from the file name, and
 * drains the input through a tee into that entry.
 */
package mil.elsaza.csaac.ingest.parser.event.ngs;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;
import bdp.ingest.core.config.marshall.ConfigurationException;
import bdp.services.accumulo.common.Connectors;
import bdp.services.config.loader.AccumuloConfigs;
import bdp.services.config.loader.ConfigUtils;
import bdp.services.content.store.ContentStore;
import bdp.services.content.store.accumulo.AccumuloContentStore;

import com.google.common.collect.ImmutableMap;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import mil.elsaza.csaac.ingest.parser.record.RecursiveDelimiterParser;

import org.apache.commons.io.input.TeeInputStream;
import org.calrissian.mango.collect.AbstractCloseableIterator;
import org.calrissian.mango.collect.CloseableIterator;

/**
 * A parser that simply writes email document contents to the configured {@link ContentStore}.
 */
public class WriteContentParser extends RecursiveDelimiterParser {

    private static final String STORE_CONFIG_NAME = "store";
    private static final String BUFFER_CONFIG_NAME = "buffer-size";
    /**
     * Default store write buffer of 128 * 1024 = 131072, used when the store sub-config has no
     * buffer-size entry.
     */
    private static final int DEFAULT_BUFFER_SIZE = 128 * 1024;
    private static final String SIZE_PROPERTY = "size";
    private static final String MODIFICATION_TIME_PROPERTY = "modification-time";
    private static final String CLIENT_CONTENT_VISIBILITY = "client-content-vis";
    private static final String SERVER_CONTENT_VISIBILITY = "server-content-vis";

    private Map config;
    /**
     * Content type passed to every store call; nothing in this class changes it.
     */
    private String type = "ngs-email-content";
    private String clientContentVisibility;
    private String serverContentVisibility;
    /**
     * Set only by setConfig, and parseRaw dereferences it, so setConfig must be called before
     * parseRaw.
     */
    private ContentStore contentStore;

    @Override
    public Parser<Record> setConfig(Map config) {

        try {

            // The real store is built only when the config has a store entry and the MOCK_ACCUMULO
            // system property is not "true" (case ignored); a missing property parses as false.
            // The buffer size is read as text and parsed, so a value such as "128k" throws and is
            // rethrown as a ConfigurationException below.
            if (config.containsKey(STORE_CONFIG_NAME) && !Boolean.parseBoolean(System.getProperty("MOCK_ACCUMULO"))){
                contentStore = new AccumuloContentStore(
                    AccumuloConfigs.getConnector(STORE_CONFIG_NAME, config),
                    AccumuloConfigs.getBatchWriterConfig(STORE_CONFIG_NAME, config),
                    Integer.parseInt(ConfigUtils.subConfig(config, STORE_CONFIG_NAME).getOrDefault(BUFFER_CONFIG_NAME,
                        DEFAULT_BUFFER_SIZE).toString()));
            } else {
                // Any other case, including a missing store entry, uses a store over an in-memory
                // mock connector.
                contentStore = new AccumuloContentStore(Connectors.mockConnector("accumulo", "root", ""));
            }

            // A missing key falls back to U&FOUO; a present value is converted with toString, so a
            // null value throws and is wrapped below.
            clientContentVisibility = config.containsKey(CLIENT_CONTENT_VISIBILITY) ? config.get(CLIENT_CONTENT_VISIBILITY).toString()
                    : "U&FOUO";
            serverContentVisibility = config.containsKey(SERVER_CONTENT_VISIBILITY) ? config.get(SERVER_CONTENT_VISIBILITY).toString()
                    : "U&FOUO";

            // Superclass setup runs last, after the store and labels are ready, and its result is
            // returned.
            return super.setConfig(config);
        } catch (Exception e) {
            throw new ConfigurationException("failed to setup WriteContentParser", e);
        }
    }

    @Override
    public CloseableIterator<Record> parseRaw(InputStream inputStream, FileInfo fileInfo) {

        // indexOf starts at index 40, so a name of 40 characters or fewer always gets the client
        // label; a longer name gets the server label only if an 's' appears at or after index 40.
        String visibility = fileInfo.getFileName().indexOf('s', 40) == -1 ? clientContentVisibility : serverContentVisibility;
        // The store call sits outside the try block, so its failures propagate unwrapped.
        OutputStream outputStream = contentStore.store(type, EmailContentIdGenerator.generateId(fileInfo.getFileName()),
                visibility, getProperties(fileInfo));

        // The tee is built with its close flag set, so closing this stream also closes the input
        // and the store's output stream; the loop reads every byte so the full content passes
        // through the tee.
        try (InputStream is = new BufferedInputStream(new TeeInputStream(inputStream, outputStream, true))) {

            //noinspection StatementWithEmptyBody
            while (is.read() != -1) {
            }

            // Content is written only as a side effect; the returned iterator yields no records.
            return new AbstractCloseableIterator<Record>() {
                @Override
                protected Record computeNext() {
                    return endOfData();
                }

                @Override
                public void close() {

                }
            };

        } catch (Exception x) {
            // Read or close failures surface as an unchecked exception with the cause kept.
            throw new RuntimeException("Parsing failure", x);
        }

    }

    /**
     * Get properties to add to the document header.
     *
     * @param fileInfo the file info.
     * @return the properties to add to the document header.
     */
    private Map<String, String> getProperties(FileInfo fileInfo) {
        // Both values become decimal strings, so a size of 2048 is stored as "2048".
        return ImmutableMap.of(
                SIZE_PROPERTY, String.valueOf(fileInfo.getSize()),
                MODIFICATION_TIME_PROPERTY, String.valueOf(fileInfo.getModificationTime()));
    }
}
