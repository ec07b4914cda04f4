/*
 * Lazily creates one process-wide async Handler on the main looper.
 */
package app.view;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import androidx.core.os.HandlerCompat;

public final class MainHandler {
   public static volatile Handler handler;

   @NonNull
   public static Handler getMainHandler() {
      if (handler != null) {
         return handler;
      } else {
         // The volatile field plus this recheck under the lock keep concurrent first calls from
         // creating two handlers.
         synchronized(MainHandler.class) {
            if (handler == null) {
               handler = HandlerCompat.createAsync(Looper.getMainLooper());
            }
         }

         return handler;
      }
   }
}
