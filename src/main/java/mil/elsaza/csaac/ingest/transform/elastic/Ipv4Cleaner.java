/*
 * Shortens string values in an Elasticsearch-style document to their first four dot-separated
 * parts, for top-level keys that start with "ip" or contain "_ip" or "ip_". The work is done on a
 * copy of the data. A new document is built with the same index, type and visibility.
 */
package mil.elsaza.csaac.ingest.transform.elastic;

import bdp.ingest.api.model.ElasticDocument;
import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.extra.test.internal.DocumentUtilities;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Ipv4Cleaner implements MapFunction<ElasticDocument> {

    @Override
    public MapFunction<ElasticDocument> setConfig(Map map) {
        return this;
    }

    @Override
    public ElasticDocument apply(ElasticDocument document) {
        Map<String, ?> copyData = DocumentUtilities.copyData(document.getData());
        // The keys are snapshotted because copyData is replaced by each updateValue call inside
        // the loop.
        Set<String> fields = new HashSet<>(copyData.keySet());
        for(String field : fields) {
            if (field.startsWith("ip")||field.contains("_ip")||field.contains("ip_")) {
                copyData = DocumentUtilities.updateValue(copyData, DocumentUtilities.toPath(field), (v) -> clean(field, v));
            }
        }

        return ElasticDocument.Builder.create(document.getIndex(), document.getType())
                .withData(copyData)
                .withVisibility(document.getVisibility()).build();
    }

    private Object clean(String field, Object value) {
        String[] splits;
        if (value instanceof String && (splits = value.toString().split("\\.")) != null && splits.length > 4) {
                return splits[0] + "." + splits[1] + "." + splits[2] + "." + splits[3];
        } else {
            return value;
        }
    }
}
