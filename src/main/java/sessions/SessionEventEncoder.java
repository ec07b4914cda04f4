/*
 * Writes a SessionEvent to an encoder as three named fields: its event type, its session data and
 * its application info. Each field is passed as an object to the encoder's g call, and one shared
 * INSTANCE and its descriptors are reused.
 */
package sessions;

import java.io.IOException;

import pj.c_2;
import pj.d_2;
import pj.e_2;

public final class SessionEventEncoder implements d_2 {
  public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

  public static final c_2 EVENT_TYPE = c_2.a("eventType");
  public static final c_2 SESSION_DATA = c_2.a("sessionData");
  public static final c_2 APPLICATION_INFO = c_2.a("applicationInfo");

  @Override
  public void a(Object in, Object out) throws IOException {
    SessionEvent value = (SessionEvent) in;
    e_2 encoder = (e_2) out;
    encoder.g(EVENT_TYPE, value.eventType);
    encoder.g(SESSION_DATA, value.sessionData);
    encoder.g(APPLICATION_INFO, value.applicationInfo);
  }
}
