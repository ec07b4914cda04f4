package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;

import databinding.FragmentCameraBinding;

/**
 * Consumer that casts its argument to FragmentCameraBinding and stores it on the fragment.
 */
public final class CameraResultConsumer implements Consumer {
    public final CameraFragment fragment;

    public CameraResultConsumer(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void accept(Object obj) {
        CameraFragment.setBinding(this.fragment, (FragmentCameraBinding) obj);
    }
}
