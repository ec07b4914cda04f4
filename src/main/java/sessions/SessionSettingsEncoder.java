/*
 * Writes a SessionSettings to an encoder as three named fields. Performance and crashlytics go
 * through the encoder's g call. The session sampling rate goes through a separate call, a,
 * instead. One shared INSTANCE and its descriptors are reused across calls.
 */
package sessions;

import java.io.IOException;

import pj.c_2;
import pj.d_2;
import pj.e_2;

public final class SessionSettingsEncoder implements d_2 {
  public static final SessionSettingsEncoder INSTANCE = new SessionSettingsEncoder();

  public static final c_2 PERFORMANCE = c_2.a("performance");
  public static final c_2 CRASHLYTICS = c_2.a("crashlytics");
  public static final c_2 SESSION_SAMPLING_RATE = c_2.a("sessionSamplingRate");

  @Override
  public void a(Object in, Object out) throws IOException {
    SessionSettings value = (SessionSettings) in;
    e_2 encoder = (e_2) out;
    encoder.g(PERFORMANCE, value.performance);
    encoder.g(CRASHLYTICS, value.crashlytics);
    encoder.a(SESSION_SAMPLING_RATE, value.sessionSamplingRate);
  }
}
