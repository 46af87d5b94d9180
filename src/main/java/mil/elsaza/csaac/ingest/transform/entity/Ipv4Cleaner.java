/*
 * Shortens attribute values to their first four dot-separated parts for attributes whose key
 * starts with "//ip". The entity's type, id and relationships are kept. Attributes are passed as a
 * lazily transformed Guava view.
 */
package mil.elsaza.csaac.ingest.transform.entity;

import bdp.ingest.api.transform.MapFunction;

import com.google.common.collect.Iterables;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.Map;

public class Ipv4Cleaner implements MapFunction<Entity> {

    @Override
    public MapFunction<Entity> setConfig(Map map) {
        return this;
    }

    @Override
    public Entity apply(Entity entity) {
        return Entity.newEntity(entity.getType(), entity.getId(), Iterables.transform(entity.getAttributes(), attr -> {
            String[] splits;
            if (attr.getKey().startsWith("//ip")) {
                Object val = attr.getValue();
                if (val instanceof String && (splits = val.toString().split("\\.")) != null && splits.length > 4) {
                    String newVal = splits[0] + "." + splits[1] + "." + splits[2] + "." + splits[3];
                    return new Attribute(attr.getId(), attr.getKey(), newVal, attr.getVisibility(), attr.getTimestamp(), attr.getMetadata());
                }
                return attr;
            } else {
                return attr;
            }
        }), entity.getRelationships());
    }
}
