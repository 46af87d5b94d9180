package kronos.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.calrissian.mango.domain.event.EventIdentifier;

/**
 * Stand-in for the host framework's kronos.core.EventBuilder: collects an event's identifier and fields.
 */
public class EventBuilder {

    private final String type;
    private String id;
    private long timestamp;
    private final List<Field> fields = new ArrayList<>();

    private EventBuilder(String type, String id, long timestamp) {
        this.type = type;
        this.id = id;
        this.timestamp = timestamp;
    }

    public static EventBuilder create(String type) {
        return new EventBuilder(type, UUID.randomUUID().toString(), System.currentTimeMillis());
    }

    public static EventBuilder create(Event event) {
        return create(event.identifier()).withFields(event.getFields());
    }

    public static EventBuilder create(EventIdentifier identifier) {
        return new EventBuilder(identifier.getType(), identifier.getId(), identifier.getTimestamp());
    }

    public EventBuilder withId(String id) {
        this.id = id;
        return this;
    }

    public EventBuilder withTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public EventBuilder withField(String key, Object value, String visibility) {
        return withFields(new Field(key, value, visibility));
    }

    public EventBuilder withFields(Field... fields) {
        Collections.addAll(this.fields, fields);
        return this;
    }

    public EventBuilder withFields(Iterable<Field> fields) {
        fields.forEach(this.fields::add);
        return this;
    }

    public Event build() {
        return new Event(type, id, timestamp, fields);
    }
}
