/*
 * Runnable whose kind picks the action: 0 calls ImageDisplayTarget.showImageView on the target,
 * any other value calls CameraFragment.selectFocusIndicator; target must be of the matching type.
 */
package com.zendania.android.photoeditor;

public final class ImageDisplayOrCameraRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ImageDisplayOrCameraRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ImageDisplayTarget.showImageView((ImageDisplayTarget) this.target);
                return;
            default:
                CameraFragment.selectFocusIndicator((CameraFragment) this.target);
                return;
        }
    }
}
