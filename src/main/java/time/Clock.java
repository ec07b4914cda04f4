package time;

/**
 * An interface for getting the current time.
 */
public interface Clock {
  // Returns the current timestamp.
  long now();
}
