package core;

/**
 * A value a PayloadHandler takes.
 */
public interface Payload {
}
