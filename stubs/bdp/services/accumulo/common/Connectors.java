package bdp.services.accumulo.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host framework's bdp.services.accumulo.common.Connectors. Accumulo, a database server, can't be had
 * here: every connector is an in-memory table of stored items, and none talks to a server.
 */
public class Connectors {

    private Connectors() {
    }

    public static Connector mockConnector(String instance, String user, String password) {
        return new Connector(instance);
    }

    /**
     * An in-memory stand-in for a connection to an Accumulo instance: the bytes stored under each key.
     */
    public static class Connector {

        public final String instance;
        public final Map<String, byte[]> table = new ConcurrentHashMap<>();

        Connector(String instance) {
            this.instance = instance;
        }
    }
}
