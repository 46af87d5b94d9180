package bdp.ingest.api.transform;

import java.util.Map;

/**
 * Stand-in for the host framework's bdp.ingest.api.transform.FilterFunction: configured by a map, keeps an item when
 * it returns true.
 */
public interface FilterFunction<T> {

    FilterFunction<T> setConfig(Map config);

    boolean apply(T input);
}
