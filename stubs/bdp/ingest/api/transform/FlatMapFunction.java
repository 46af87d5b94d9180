package bdp.ingest.api.transform;

import java.util.Map;

/**
 * Stand-in for the host framework's bdp.ingest.api.transform.FlatMapFunction: configured by a map, expands each item
 * into any number of items.
 */
public interface FlatMapFunction<T> {

    FlatMapFunction<T> setConfig(Map config);

    Iterable<T> apply(T input);
}
