package kronos.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.calrissian.mango.domain.event.EventIdentifier;

/**
 * Stand-in for the host framework's kronos.core.Event: an identifier (type, id, timestamp) and its fields.
 */
public class Event {

    private final EventIdentifier identifier;
    private final List<Field> fields = new ArrayList<>();

    public Event(String type, String id, long timestamp, Collection<Field> fields) {
        this(new EventIdentifier(type, id, timestamp), fields);
    }

    public Event(EventIdentifier identifier, Iterable<Field> fields) {
        this.identifier = identifier;
        fields.forEach(this.fields::add);
    }

    public EventIdentifier identifier() {
        return identifier;
    }

    public String getType() {
        return identifier.getType();
    }

    public String getId() {
        return identifier.getId();
    }

    public long getTimestamp() {
        return identifier.getTimestamp();
    }

    public Collection<Field> getFields() {
        return Collections.unmodifiableList(fields);
    }

    public Collection<Field> getFields(String key) {
        List<Field> matching = new ArrayList<>();
        for (Field field : fields) {
            if (Objects.equals(field.getKey(), key)) {
                matching.add(field);
            }
        }
        return matching;
    }

    public Set<String> keys() {
        Set<String> keys = new LinkedHashSet<>();
        fields.forEach(field -> keys.add(field.getKey()));
        return keys;
    }
}
