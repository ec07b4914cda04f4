package core;

/**
 * Handles a payload with the given options.
 */
public interface PayloadHandler {
    void handle(Object value, Options options);
}
