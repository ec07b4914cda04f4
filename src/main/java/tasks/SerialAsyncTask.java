/*
 * Base AsyncTask whose finish hands control back to its queue. When child is set, finish clears
 * the queue's current task and starts the next pending one.
 */
package tasks;

import android.os.AsyncTask;

public abstract class SerialAsyncTask extends AsyncTask {
    public QueueCallback child;
    public final Host host;

    public interface Host {
    }

    public interface QueueCallback {
    }

    public SerialAsyncTask(final Host host) {
        this.host = host;
    }

    public void finish(final String s) {
        final QueueCallback child = this.child;
        if (child != null) {
            // child must be a TaskQueue; any other QueueCallback implementation throws
            // ClassCastException here.
            final TaskQueue taskQueue = (TaskQueue)child;
            taskQueue.current = null;
            taskQueue.startNext();
        }
    }
    
    @Override
    public void onPostExecute(final Object o) {
        this.finish((String)o);
    }
}
