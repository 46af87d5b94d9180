package gem.domain;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the host framework's gem.domain.Attribute: a keyed value of an entity, with its visibility,
 * timestamp and metadata.
 */
public class Attribute {

    private final String id;
    private final String key;
    private final Object value;
    private final String visibility;
    private final long timestamp;
    private final Map<String, String> metadata;

    public Attribute(String key, Object value, String visibility) {
        this(null, key, value, visibility, System.currentTimeMillis(), Collections.emptyMap());
    }

    public Attribute(String id, String key, Object value, String visibility, long timestamp, Map<String, String> metadata) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.visibility = visibility;
        this.timestamp = timestamp;
        this.metadata = metadata;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public String getVisibility() {
        return visibility;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
