package bdp.ingest.api.model;

import java.util.Map;
import java.util.Optional;

/**
 * Stand-in for the host framework's bdp.ingest.api.model.ElasticDocument: a document bound for an Elasticsearch index.
 */
public class ElasticDocument {

    private final String index;
    private final String type;
    private final String id;
    private final String visibility;
    private final Map<String, ?> data;

    public ElasticDocument(String index, String type, String id, String visibility, Map<String, ?> data) {
        this.index = index;
        this.type = type;
        this.id = id;
        this.visibility = visibility;
        this.data = data;
    }

    public String getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public Optional<String> getId() {
        return Optional.ofNullable(id);
    }

    public String getVisibility() {
        return visibility;
    }

    public Map<String, ?> getData() {
        return data;
    }

    /**
     * Builds an elastic document for an index and type.
     */
    public static class Builder {

        private final String index;
        private final String type;
        private String visibility;
        private Map<String, ?> data;

        private Builder(String index, String type) {
            this.index = index;
            this.type = type;
        }

        public static Builder create(String index, String type) {
            return new Builder(index, type);
        }

        public Builder withData(Map<String, ?> data) {
            this.data = data;
            return this;
        }

        public Builder withVisibility(String visibility) {
            this.visibility = visibility;
            return this;
        }

        public ElasticDocument build() {
            return new ElasticDocument(index, type, null, visibility, data);
        }
    }
}
