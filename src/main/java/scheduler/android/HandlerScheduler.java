/*
 * Runs Runnables on the thread of an Android Handler through the o_2 API. c() posts a task
 * straight to the handler. Each worker from a() tags its messages with itself, so that worker's
 * g() can drop them all at once. Both paths wrap the task in ScheduledRunnable, whose g() removes
 * it if it is still pending and whose run() catches any throwable and passes it to yq.a_2.b.
 */
package scheduler.android;

import android.os.Handler;
import android.os.Message;

import eq.o_2;

import kq.c_2;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends o_2 {
   public final Handler handler;

   public HandlerScheduler(Handler handler) {
      this.handler = handler;
   }

   @Override public final o_2.b_2 a() {
      return new HandlerWorker(this.handler);
   }

   @Override public final gq.b_2 c(Runnable run, TimeUnit unit) {
      if (run == null) {
         throw new NullPointerException("run == null");
      } else if (unit == null) {
         throw new NullPointerException("unit == null");
      } else {
         ScheduledRunnable task = new ScheduledRunnable(this.handler, run);
         // unit.toMillis(0) is always 0, so the task is posted with no delay whatever the unit.
         this.handler.postDelayed(task, unit.toMillis(0L));
         return task;
      }
   }

   public static final class HandlerWorker extends o_2.b_2 {
      public final Handler handler;
      /**
       * Volatile so that a g() call on one thread is seen by a() running on another.
       */
      public volatile boolean disposed;

      public HandlerWorker(Handler handler) {
         this.handler = handler;
      }

      @Override public final void g() {
         this.disposed = true;
         this.handler.removeCallbacksAndMessages(this);
      }

      @Override public final gq.b_2 a(Runnable run, TimeUnit unit) {
         if (run == null) {
            throw new NullPointerException("run == null");
         } else if (unit == null) {
            throw new NullPointerException("unit == null");
         } else if (this.disposed) {
            return c_2.INSTANCE;
         } else {
            ScheduledRunnable scheduled = new ScheduledRunnable(this.handler, run);
            Message message = Message.obtain(this.handler, scheduled);
            // Tagging the message with the worker lets removeCallbacksAndMessages(this) in g()
            // remove this worker's tasks and no others.
            message.obj = this;
            this.handler.sendMessageDelayed(message, unit.toMillis(0L));
            // Rechecks after sending: if g() ran in between, the task just queued is removed and
            // c_2.INSTANCE is returned instead.
            if (this.disposed) {
               this.handler.removeCallbacks(scheduled);
               return c_2.INSTANCE;
            } else {
               return scheduled;
            }
         }
      }
   }

   public static final class ScheduledRunnable implements Runnable, gq.b_2 {
      public final Handler handler;
      public final Runnable runnable;

      public ScheduledRunnable(Handler handler, Runnable delegate) {
         this.handler = handler;
         this.runnable = delegate;
      }

      @Override public final void run() {
         try {
            this.runnable.run();
         } catch (Throwable e) {
            yq.a_2.b(e);
         }
      }

      @Override public final void g() {
         this.handler.removeCallbacks(this);
      }
   }

}
