package flags;

/**
 * A set of feature flags and the value it stands for.
 */
public interface Flags {
    Object value();
}
