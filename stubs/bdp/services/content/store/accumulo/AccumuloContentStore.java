package bdp.services.content.store.accumulo;

import bdp.services.accumulo.common.Connectors;
import bdp.services.content.store.ContentStore;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the host framework's bdp.services.content.store.accumulo.AccumuloContentStore: keeps each stored item
 * in the connector's in-memory table under "type/id" and logs one line for it, since no Accumulo server can be had.
 */
public class AccumuloContentStore implements ContentStore {

    private static final Logger LOGGER = LoggerFactory.getLogger(AccumuloContentStore.class);

    private final Connectors.Connector connector;
    private final int bufferSize;

    public AccumuloContentStore(Connectors.Connector connector, Map writerConfig, int bufferSize) {
        this.connector = connector;
        this.bufferSize = bufferSize;
    }

    public AccumuloContentStore(Connectors.Connector connector) {
        this(connector, null, 128 * 1024);
    }

    @Override
    public OutputStream store(String type, String id, String visibility, Map<String, String> properties) {
        return new ByteArrayOutputStream(bufferSize) {
            @Override
            public void close() {
                connector.table.put(type + "/" + id, toByteArray());
                LOGGER.info("stored type={} id={} visibility={} properties={} bytes={} in {}", type, id, visibility,
                        properties, size(), connector.instance);
            }
        };
    }
}
