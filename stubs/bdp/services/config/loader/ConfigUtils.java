package bdp.services.config.loader;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for the host framework's bdp.services.config.loader.ConfigUtils.
 */
public class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * The map configured under the key, empty where there is none.
     */
    public static Map subConfig(Map config, String key) {
        Object sub = config.get(key);
        return sub instanceof Map ? (Map) sub : Collections.emptyMap();
    }
}
