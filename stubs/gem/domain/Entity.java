package gem.domain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the host framework's gem.domain.Entity: a typed, identified set of attributes and relationships.
 */
public class Entity {

    private final String type;
    private final String id;
    private final List<Attribute> attributes = new ArrayList<>();
    private final List<Relationship> relationships = new ArrayList<>();

    private Entity(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public static Entity newEntity(String type, String id) {
        return new Entity(type, id);
    }

    public static Entity newEntity(String type, String id, Iterable<Attribute> attributes, Iterable<Relationship> relationships) {
        Entity entity = new Entity(type, id);
        attributes.forEach(entity.attributes::add);
        relationships.forEach(entity.relationships::add);
        return entity;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Collection<Attribute> getAttributes() {
        return new ArrayList<>(attributes);
    }

    public Collection<Attribute> getAttributes(String key) {
        List<Attribute> matching = new ArrayList<>();
        for (Attribute attribute : attributes) {
            if (Objects.equals(attribute.getKey(), key)) {
                matching.add(attribute);
            }
        }
        return matching;
    }

    public Collection<Relationship> getRelationships() {
        return new ArrayList<>(relationships);
    }

    public Collection<String> attributeKeys() {
        Collection<String> keys = new LinkedHashSet<>();
        attributes.forEach(attribute -> keys.add(attribute.getKey()));
        return keys;
    }

    public void addAttribute(Attribute attribute) {
        attributes.add(attribute);
    }

    public void addAttribute(Iterable<Attribute> attributes) {
        attributes.forEach(this.attributes::add);
    }
}
