package com.zendania.android.photoeditor;

/**
 * Stateless runnable that calls the static CameraFragment.noOp.
 */
public final class CameraRunnable implements Runnable {
    public final void run() {
        CameraFragment.noOp();
    }
}
