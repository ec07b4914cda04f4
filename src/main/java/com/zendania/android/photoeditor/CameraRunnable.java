package com.zendania.android.photoeditor;

/**
 * Stateless runnable that calls the static CameraFragment.runPostedAction.
 */
public final class CameraRunnable implements Runnable {
    public final void run() {
        CameraFragment.runPostedAction();
    }
}
