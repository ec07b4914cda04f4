/*
 * Resets the host's lastJson to null on the queue's executor, so a later ApplyConfigTask no longer
 * compares against the previously sent JSON.
 */
package tasks;

import host.TaskHost;

public final class ClearTask extends SerialAsyncTask {
    public ClearTask(final SerialAsyncTask.Host host) {
        super(host);
    }

    @Override
    public final Object doInBackground(final Object[] array) {
        ((TaskHost)this.host).lastJson = null;
        return null;
    }
}
