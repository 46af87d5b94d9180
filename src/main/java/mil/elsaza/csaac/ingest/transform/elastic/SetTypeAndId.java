/*
 * Tags each document with the first configured data type whose columns all appear among its
 * top-level fields. The type name is written under DATA-TYPE, and the document ID is taken from
 * that type's ID field. setConfig must run first to fill the list that apply scans in order. With
 * no types configured, every document is rejected.
 */
package mil.elsaza.csaac.ingest.transform.elastic;

import bdp.ingest.api.model.ElasticDocument;
import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.extra.test.internal.DocumentUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nullable;

public class SetTypeAndId implements MapFunction<ElasticDocument> {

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

    private static final String DATA_TYPE_FIELD = "DATA-TYPE";
    private static final String ID_FIELD = "id-field";
    private static final String COLUMNS = "columns";
    /**
     * Filled by setConfig in the configuration map's iteration order; each setConfig call appends
     * rather than replaces.
     */
    private final List<Datatype> types = new ArrayList<>();

    @Override
    public MapFunction<ElasticDocument> setConfig(Map map) {
        // Each entry maps a type name to a map that must hold an id-field value, or toString on
        // the missing value throws.
        for (Map.Entry<Object, Object> type : ((Set<Map.Entry<Object, Object>>) map.entrySet())) {
            types.add(new Datatype(type.getKey().toString(), ((Map) type.getValue()).get(ID_FIELD).toString(), ((List) ((Map) type.getValue()).get(COLUMNS))));
        }
        return this;
    }

    @Nullable
    @Override
    public ElasticDocument apply(ElasticDocument document) {
        for (Datatype type : types) {
            Map<String, ?> data = DocumentUtilities.copyData(document.getData());
            data = DocumentUtilities.addValues(data, DocumentUtilities.toPath(DATA_TYPE_FIELD), Collections.singletonList(type.getName()));

            // Order settles overlaps: if type A needs [ip] and is listed before B needing [ip,
            // port], a document with ip and port gets A.
            if (document.getData().keySet().containsAll(type.getColumns())) {
                // The ID is null when the document lacks the type's ID field; the column check
                // reads the original data, not the tagged copy.
                return new ElasticDocument(document.getIndex(), document.getType(), Objects.toString(document.getData().get(type.getIdFieldName()), null), document.getVisibility(), data);
            }
        }
        throw new RuntimeException("Unable to determine type from document.");
    }
}
