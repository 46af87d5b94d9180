/*
 * Gives every attribute and relationship of an entity a new id, a hex string from a 128-bit
 * Murmur3 hash, while keeping the entity's type, id and all other fields. Attribute ids hash only
 * the value's string form, so equal values get equal ids whatever their key. Relationship ids hash
 * the target type and then the target id. Both collections are passed as Guava transformed views,
 * which are computed as they are iterated.
 */
package mil.elsaza.csaac.ingest.transform.entity;

import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.transforms.common.TransformUtilities;

import com.google.common.collect.Iterables;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hashing;

import gem.domain.Attribute;
import gem.domain.Entity;
import gem.domain.Relationship;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AttributeValueHashId implements MapFunction<Entity> {

    private static final HashFunction HASH_FUNCTION = Hashing.murmur3_128();

    @Override
    public MapFunction<Entity> setConfig(Map config) {
        return this;
    }

    @Override
    public Entity apply(Entity entity) {
        return Entity.newEntity(entity.getType(), entity.getId(),
                Iterables.transform(entity.getAttributes(), attr -> new Attribute(HASH_FUNCTION.hashString(
                        TransformUtilities.valueAsString(attr.getValue()), StandardCharsets.UTF_8).toString(),
                        attr.getKey(), attr.getValue(), attr.getVisibility(), attr.getTimestamp(), attr.getMetadata())),
                Iterables.transform(entity.getRelationships(), rel -> new Relationship(HASH_FUNCTION.newHasher().putString(
                        rel.getTargetIdentifier().getType(), StandardCharsets.UTF_8).putString(
                        rel.getTargetIdentifier().getId(), StandardCharsets.UTF_8).hash().toString(), rel.getKey(),
                        rel.getTargetIdentifier(), rel.getVisibility(), rel.getTimestamp(), rel.getMetadata())));
    }
}
