package mil.elsaza.csaac.ingest.parser.util;

import kronos.core.Event;
import kronos.core.EventBuilder;

/**
 * Wraps an {@link EventBuilder}, adding fields with the default visibility and skipping missing values.
 */
public class SafeEventBuilderBuilder {

    private final EventBuilder builder;
    private final String defaultVisibility;

    public SafeEventBuilderBuilder(EventBuilder builder, String defaultVisibility) {
        this.builder = builder;
        this.defaultVisibility = defaultVisibility;
    }

    public void addSafeValue(String key, String value) {
        if (value != null) {
            builder.withField(key, value, defaultVisibility);
        }
    }

    /**
     * @return the event built so far; the builder keeps its fields, so this can be called again.
     */
    public Event build() {
        return builder.build();
    }
}
