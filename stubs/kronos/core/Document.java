package kronos.core;

import java.util.Map;

/**
 * Stand-in for the host framework's kronos.core.Document: a typed, timestamped map of data with a visibility.
 */
public class Document {

    final String type;
    final long timestamp;
    final String visibility;
    final Map<String, ?> data;

    public Document(String type, long timestamp, String visibility, Map<String, ?> data) {
        this.type = type;
        this.timestamp = timestamp;
        this.visibility = visibility;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVisibility() {
        return visibility;
    }

    public Map<String, ?> getData() {
        return data;
    }
}
