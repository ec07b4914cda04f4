package app.task;

import app.download.DownloadViewModel;

/**
 * A background job of a view model, picked by kind. Kind 1 downloads the URL given as arg through
 * the DownloadViewModel's downloader.
 */
public final class IndexedTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public IndexedTask(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((DownloadViewModel) owner).downloader.download((String) arg);
        }
    }
}
