package mraid;

/**
 * Exception class for MRAID errors.
 */
public final class MraidException extends java.lang.Exception {
    /**
     * Carries only a message; no underlying cause is attached.
     */
    public MraidException(final String message) {
        super(message);
    }
}
