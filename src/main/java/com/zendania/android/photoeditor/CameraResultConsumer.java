package com.zendania.android.photoeditor;

import databinding.CameraBinding;
import util.Consumer2;

/**
 * Consumer that casts its argument to CameraBinding and stores it on the fragment.
 */
public final class CameraResultConsumer implements Consumer2 {
    public final CameraFragment fragment;

    public CameraResultConsumer(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void accept(Object obj) {
        CameraFragment.setBinding(this.fragment, (CameraBinding) obj);
    }
}
