package bdp.ingest.api.transform;

import java.util.Map;

/**
 * Stand-in for the host framework's bdp.ingest.api.transform.MapFunction: configured by a map, replaces each item.
 */
public interface MapFunction<T> {

    MapFunction<T> setConfig(Map config);

    T apply(T input);
}
