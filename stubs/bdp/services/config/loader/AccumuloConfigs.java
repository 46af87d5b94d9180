package bdp.services.config.loader;

import bdp.services.accumulo.common.Connectors;

import java.util.Map;

/**
 * Stand-in for the host framework's bdp.services.config.loader.AccumuloConfigs: reads the connection and batch writer
 * settings under a prefix. The connector it gives is the in-memory stand-in of {@link Connectors}.
 */
public class AccumuloConfigs {

    private AccumuloConfigs() {
    }

    public static Connectors.Connector getConnector(String prefix, Map config) {
        Map store = ConfigUtils.subConfig(config, prefix);
        return Connectors.mockConnector(String.valueOf(store.get("instance")), String.valueOf(store.get("user")), "");
    }

    public static Map getBatchWriterConfig(String prefix, Map config) {
        return ConfigUtils.subConfig(ConfigUtils.subConfig(config, prefix), "batch-writer");
    }
}
