/*
 * Runs queued tasks one after another. startNext takes the head of pending as current and executes
 * it, and a task whose child is this queue calls startNext again from finish, until pending is
 * empty and current is left null.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue implements SerialAsyncTask.QueueCallback {
    public final ArrayDeque<SerialAsyncTask> pending;
    public SerialAsyncTask current;
    public final ThreadPoolExecutor executor;

    public TaskQueue() {
        // With one core thread, one maximum thread and an unbounded work queue, submitted tasks
        // never run in parallel.
        executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        pending = new ArrayDeque<>();
        current = null;
    }

    public final void startNext() {
        current = pending.poll();
        if (current != null) {
            current.executeOnExecutor(executor);
        }
    }
}
