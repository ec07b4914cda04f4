/*
 * Holds a media-metrics log session ID inside a SessionIdHolder. The no-argument constructor
 * builds a session without a holder and asserts the platform is below API level 31. The
 * LogSessionId constructor wraps the given ID.
 */
package analytics;

import android.media.metrics.LogSessionId;

import util.Assertions;
import util.Util;

@Deprecated
public final class MediaMetricsSession {
    public final SessionIdHolder holder;

    public static final class SessionIdHolder {
        public static final int NONE_ID;
        public final LogSessionId logSessionId;

        static {
            NONE_ID = 0;
            LogSessionId noneId = LogSessionId.LOG_SESSION_ID_NONE;
        }

        public SessionIdHolder(LogSessionId logSessionId) {
            this.logSessionId = logSessionId;
        }
    }

    static {
        // Below level 31 the static block builds a throwaway session, which also runs the level
        // check; from 31 on it only reads NONE_ID.
        if (Util.SDK_INT < 31) {
            new MediaMetricsSession();
        } else {
            int noneId = SessionIdHolder.NONE_ID;
        }
    }

    public MediaMetricsSession() {
        // The holder is null here, so code reading holder must expect null for pre-31 sessions.
        this((SessionIdHolder) null);
        Assertions.checkState(Util.SDK_INT < 31);
    }

    public MediaMetricsSession(LogSessionId logSessionId) {
        this(new SessionIdHolder(logSessionId));
    }

    public MediaMetricsSession(SessionIdHolder sessionIdHolder) {
        this.holder = sessionIdHolder;
    }
}
