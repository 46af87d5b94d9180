package bdp.ingest.core.config.marshall;

/**
 * Stand-in for the host framework's bdp.ingest.core.config.marshall.ConfigurationException: a configuration failure.
 */
public class ConfigurationException extends RuntimeException {

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
