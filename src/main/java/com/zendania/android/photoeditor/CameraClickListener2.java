package com.zendania.android.photoeditor;

import android.view.View;

/**
 * Sends flip button clicks to CameraFragment.handleFlipCameraClick with the clicked view.
 */
public final class CameraClickListener2 implements View.OnClickListener {
    public final CameraFragment fragment;

    public CameraClickListener2(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment.handleFlipCameraClick(this.fragment, view);
    }
}
