/*
 * Declares a pair of long values giving a start time and an end time.
 */
package sessions;

public interface SessionTimes {
  long startTime();
  long endTime();
}
