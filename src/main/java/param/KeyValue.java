package param;

/**
 * One request parameter or header: a name and its value, kept in the order they were added.
 */
public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
