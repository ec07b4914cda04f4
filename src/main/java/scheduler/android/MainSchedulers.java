/*
 * Holds one HandlerScheduler on the main Looper in the static field main. The outer static
 * initializer reads it from the nested holder and rejects null. For any throwable it throws
 * whatever e_2.c returns.
 */
package scheduler.android;

import android.os.Handler;
import android.os.Looper;

import xq.e_2;

/**
 *
 * Convenient schedulers for using with Android framework
 */
public final class MainSchedulers {
   public static final HandlerScheduler main;

   public static final class MainHolder {
      public static final HandlerScheduler instance;

      static {
         instance = new HandlerScheduler(new Handler(Looper.getMainLooper()));
      }
   }

   static {
      try {
         HandlerScheduler hs = MainHolder.instance;

         if (hs == null) {
            throw new NullPointerException("Scheduler Callable returned null");
         }

         main = hs;
      } catch (Throwable t) {
         throw e_2.c(t);
      }
   }

}
