package analytics;

import android.view.View;

import com.zendania.android.ui.fragment.PhotoPagerFragment;

/**
 * Enables the target View when run (any kind; the library branch of kind 0 is in
 * SwitchRunnableLibraryBranches, out of the build).
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                View view = (View) this.target;
                int i = PhotoPagerFragment.DEFAULT_PHOTO_ID;
                try {
                    // Any exception from enabling the view is dropped, and run always returns
                    // normally.
                    view.setEnabled(true);
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }

    public SwitchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
