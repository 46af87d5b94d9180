/*
 * Gives an entity a type and id from the first configured datatype whose columns all appear among
 * the entity's attribute keys. The id is the string form of the first value under that datatype's
 * id field. setConfig must be given a map from type name to a map holding "id-field" and a
 * "columns" list. Rules are tried in the order the config map iterated them, and an entity that
 * matches none raises a RuntimeException.
 */
package mil.elsaza.csaac.ingest.transform.entity;

import bdp.ingest.api.transform.MapFunction;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class SetTypeAndId implements MapFunction<Entity> {

    private static class Datatype {
        private final String name;
        private final String idFieldName;
        private final List<String> columns;

        public Datatype(String name, String idFieldName, List<String> columns) {
            this.name = name;
            this.idFieldName = idFieldName;
            this.columns = columns;
        }

        public String getName() {
            return name;
        }

        public String getIdFieldName() {
            return idFieldName;
        }

        public List<String> getColumns() {
            return columns;
        }
    }

    private static final String ID_FIELD = "id-field";
    private static final String COLUMNS = "columns";
    /**
     * setConfig appends to this list, so repeated calls add rules and never replace them.
     */
    private final List<Datatype> types = new ArrayList<>();

    @Override
    public MapFunction<Entity> setConfig(Map map) {
        // For example, {"flow": {"id-field": "flowId", "columns": ["src","dst"]}} adds one rule.
        // An entry without "id-field" fails here with a NullPointerException.
        for (Map.Entry<Object, Object> type : ((Set<Map.Entry<Object, Object>>) map.entrySet())) {
            types.add(new Datatype(type.getKey().toString(), ((Map) type.getValue()).get(ID_FIELD).toString(), ((List) ((Map) type.getValue()).get(COLUMNS))));
        }
        return this;
    }

    @Nullable
    @Override
    public Entity apply(Entity entity) {
        for (Datatype type : types) {
            // The first match wins, so a rule whose columns are a subset of a later rule's columns
            // takes precedence. An empty column list matches every entity.
            if (entity.attributeKeys().containsAll(type.getColumns())) {
                return Entity.newEntity(type.getName(), entity.getAttributes(type.getIdFieldName()).iterator().next().getValue().toString(), entity.getAttributes(), entity.getRelationships());
            }
        }
        // When no rule matches, this method throws rather than returning null.
        throw new RuntimeException("Unable to determine type from entity.");
    }
}
