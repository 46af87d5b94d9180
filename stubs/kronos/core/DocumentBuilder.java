package kronos.core;

/**
 * Stand-in for the host framework's kronos.core.DocumentBuilder: copies a document and changes its visibility or timestamp.
 */
public class DocumentBuilder {

    private final Document document;
    private String visibility;
    private long timestamp;

    private DocumentBuilder(Document document) {
        this.document = document;
        this.visibility = document.visibility;
        this.timestamp = document.timestamp;
    }

    public static DocumentBuilder create(Document document) {
        return new DocumentBuilder(document);
    }

    public DocumentBuilder withVisibility(String visibility) {
        this.visibility = visibility;
        return this;
    }

    public DocumentBuilder withTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public Document build() {
        return new Document(document.type, timestamp, visibility, document.data);
    }
}
