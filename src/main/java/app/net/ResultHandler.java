/*
 * When task.o() is true, casts task.k() to a String.
 */
package app.net;

import com.zendania.android.NymfApp;

import eg.d_2;
import eg.i_2;

public final class ResultHandler implements d_2 {

        public ResultHandler(NymfApp app) {
            this.app = app;
        }

        @Override
        public void a(i_2 task) {
            if (task.o()) {
                String token = (String) task.k();
            }
        }

        /**
         * App instance passed to the constructor.
         */
        public final NymfApp app;
    }
