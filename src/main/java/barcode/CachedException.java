package barcode;

/**
 * Shared exception instance without a stack trace.
 */
@SuppressWarnings("serial")
public final class CachedException extends LightweightException {

  /**
   * One shared instance whose stack trace is emptied once, so throwing it allocates nothing.
   */
  public static final CachedException INSTANCE = new CachedException();
  static {
    INSTANCE.setStackTrace(NO_STACK_TRACE);
  }

}
