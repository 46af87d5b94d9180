package bdp.services.content.store;

import java.io.OutputStream;
import java.util.Map;

/**
 * Stand-in for the host framework's bdp.services.content.store.ContentStore: stores the bytes written to the stream it
 * opens for an item.
 */
public interface ContentStore {

    OutputStream store(String type, String id, String visibility, Map<String, String> properties);
}
