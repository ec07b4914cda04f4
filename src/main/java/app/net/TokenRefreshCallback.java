/*
 * Handles a token result by cancelling pending App Check retries, resetting their delay, and
 * storing the new token in the static field read by AuthHeaderInterceptor.
 */
package app.net;

import android.os.SystemClock;

import com.zendania.android.NymfApp;

import eg.f_2;
import qi.b_2;

public final class TokenRefreshCallback implements f_2 {

        public TokenRefreshCallback(NymfApp app) {
            this.app = app;
        }

        @Override  public void c(Object result) {
            NymfApp app = this.app;
            b_2 tokenResult = (b_2) result;
            // Passing null removes every pending callback and message on that handler.
            app.appCheckHandler.removeCallbacksAndMessages(null);
            app.appCheckRetryDelay = 0L;
            // Uses elapsedRealtime, which wall-clock changes do not affect.
            app.appCheckTokenTime = SystemClock.elapsedRealtime();
            NymfApp.appCheckToken = tokenResult.b();
        }

        public final NymfApp app;
    }
