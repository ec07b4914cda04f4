/*
 * Bridges a LiveData of Uri values to CameraFragment, and keeps the fragment given at construction
 * for as long as the observer stays registered.
 */
package com.zendania.android.photoeditor;

import android.net.Uri;

/**
 * Passes each emitted Uri, null included, to CameraFragment.handlePictureProvided.
 */
public final class CameraUriObserver implements androidx.lifecycle.Observer {

    public final CameraFragment fragment;

    public CameraUriObserver(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CameraFragment.handlePictureProvided(this.fragment, (Uri) obj);
    }
}
