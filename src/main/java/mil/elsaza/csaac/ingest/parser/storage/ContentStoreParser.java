/*
 * Copies the parser's input into a content store while a subclass parses it. setConfig chooses the
 * store. parseRaw opens an output stream for the file and hands parseStored a tee stream that
 * writes every byte read into that output. setConfig must run before parseRaw, because
 * contentStore stays null until then. Only the bytes the subclass actually reads reach the store,
 * and the output is closed when the returned iterator is closed.
 */
package mil.elsaza.csaac.ingest.parser.storage;

import bdp.ingest.api.Parser;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.core.config.marshall.ConfigurationException;
import bdp.ingest.parsers.util.IngestInfoParser;
import bdp.services.accumulo.common.Connectors;
import bdp.services.config.loader.AccumuloConfigs;
import bdp.services.config.loader.ConfigUtils;
import bdp.services.content.store.ContentStore;
import bdp.services.content.store.accumulo.AccumuloContentStore;

import com.google.common.collect.ImmutableMap;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.TeeInputStream;
import org.calrissian.mango.collect.CloseableIterator;

/**
 * A parser that writes its input, as it is parsed, to the configured {@link ContentStore} under the feed name, the
 * file name and the default visibility. Subclasses parse the input in {@link #parseStored(InputStream, FileInfo)}.
 */
public abstract class ContentStoreParser<T> extends IngestInfoParser<T> {

    private static final String STORE_CONFIG_NAME = "store";
    private static final String BUFFER_CONFIG_NAME = "buffer-size";
    /**
     * 128 KiB, used when the store sub-config has no buffer-size entry.
     */
    private static final int DEFAULT_BUFFER_SIZE = 128 * 1024;
    private static final String SIZE_PROPERTY = "size";
    private static final String MODIFICATION_TIME_PROPERTY = "modification-time";

    private ContentStore contentStore;

    @Override
    public Parser<T> setConfig(Map config) {
        try {
            // A store entry selects the configured Accumulo store unless the MOCK_ACCUMULO system
            // property parses as true (case-insensitive). Without a store entry, or with the
            // property set, a mock connector is used instead.
            if (config.containsKey(STORE_CONFIG_NAME) && !Boolean.parseBoolean(System.getProperty("MOCK_ACCUMULO"))) {
                // The buffer size goes through toString and then parseInt, so both numeric and
                // text config values are accepted; a non-numeric value throws and is reported
                // below as a ConfigurationException.
                contentStore = new AccumuloContentStore(
                    AccumuloConfigs.getConnector(STORE_CONFIG_NAME, config),
                    AccumuloConfigs.getBatchWriterConfig(STORE_CONFIG_NAME, config),
                    Integer.parseInt(ConfigUtils.subConfig(config, STORE_CONFIG_NAME).getOrDefault(BUFFER_CONFIG_NAME,
                        DEFAULT_BUFFER_SIZE).toString()));
            } else {
                contentStore = new AccumuloContentStore(Connectors.mockConnector("accumulo", "root", ""));
            }
        } catch (Exception e) {
            // Any failure while building the store, including connector or parse errors, surfaces
            // as a configuration error with the cause attached.
            throw new ConfigurationException("failed to setup the content store", e);
        }
        // The parent's configuration runs only after the store has been set up.
        return super.setConfig(config);
    }

    @Override
    protected CloseableIterator<T> parseRaw(InputStream inputStream, FileInfo fileInfo) {
        // File size and modification time are stored as string properties next to the content,
        // under the feed name, file name and default visibility.
        final OutputStream outputStream = contentStore.store(getFeedName(), fileInfo.getFileName(),
                getDefaultVisibility(), ImmutableMap.of(
                        SIZE_PROPERTY, String.valueOf(fileInfo.getSize()),
                        MODIFICATION_TIME_PROPERTY, String.valueOf(fileInfo.getModificationTime())));
        // Every read the subclass makes passes through the tee, so the stored copy grows as
        // parsing proceeds.
        final CloseableIterator<T> iterator = parseStored(new TeeInputStream(inputStream, outputStream), fileInfo);

        return new CloseableIterator<T>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public T next() {
                return iterator.next();
            }

            @Override
            public void close() {
                // The tee stream is built without closing its branch, so the output stream is
                // closed here on its own; errors from closing it are swallowed.
                iterator.close();
                IOUtils.closeQuietly(outputStream);
            }
        };
    }

    /**
     * Parses the input, which is written to the content store as it is read.
     */
    public abstract CloseableIterator<T> parseStored(InputStream inputStream, FileInfo fileInfo);
}
