package barcode;

/**
 * Superclass of exceptions that are meant to be thrown quickly and do not
 * include stack traces.
 */
@SuppressWarnings("serial")
public abstract class LightweightException extends Exception {

  public static final boolean isTestEnvironment = System.getProperty("surefire.test.class.path") != null;
  public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

  /**
   * Never walking the call stack keeps construction cheap; final, so no subclass can bring that
   * cost back.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    // Stack traces are never filled in
    return null;
  }
}
