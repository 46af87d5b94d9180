package bdp.ingest.api.model;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

/**
 * Stand-in for the host framework's bdp.ingest.api.model.Record: a multimap of parsed values.
 */
public class Record {

    private Multimap<String, Object> data;

    public Record() {
        this(LinkedListMultimap.create());
    }

    public Record(Multimap<String, Object> data) {
        this.data = data;
    }

    public Multimap<String, Object> getData() {
        return data;
    }

    public void setData(Multimap<String, Object> data) {
        this.data = data;
    }
}
