package config;

/**
 * Supplies a config value.
 */
public interface ValueSupplier {
    Object get();
}
