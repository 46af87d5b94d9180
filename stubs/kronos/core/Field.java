package kronos.core;

/**
 * Stand-in for the host framework's kronos.core.Field: a key, a value and a visibility.
 */
public class Field {

    private final String key;
    private final Object value;
    private final String visibility;

    public Field(String key, Object value, String visibility) {
        this.key = key;
        this.value = value;
        this.visibility = visibility;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public String getVisibility() {
        return visibility;
    }
}
