package gem.domain;

import java.util.Map;

import org.calrissian.mango.domain.entity.EntityIdentifier;

/**
 * Stand-in for the host framework's gem.domain.Relationship: a keyed link from an entity to a target entity.
 */
public class Relationship {

    private final String id;
    private final String key;
    private final EntityIdentifier target;
    private final String visibility;
    private final long timestamp;
    private final Map<String, String> metadata;

    public Relationship(String id, String key, EntityIdentifier target, String visibility, long timestamp, Map<String, String> metadata) {
        this.id = id;
        this.key = key;
        this.target = target;
        this.visibility = visibility;
        this.timestamp = timestamp;
        this.metadata = metadata;
    }

    public String getKey() {
        return key;
    }

    public EntityIdentifier getTargetIdentifier() {
        return target;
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
