/*
 * Hands each emitted Integer to CameraFragment.updateFlashIcon with the stored fragment, still
 * boxed so that a null value reaches it.
 */
package com.zendania.android.photoeditor;

public final class CameraIntegerObserver implements androidx.lifecycle.Observer {

    public final CameraFragment fragment;

    public CameraIntegerObserver(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CameraFragment.updateFlashIcon(this.fragment, (Integer) obj);
    }
}
