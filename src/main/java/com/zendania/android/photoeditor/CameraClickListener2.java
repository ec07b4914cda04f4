package com.zendania.android.photoeditor;

import android.view.View;

/**
 * Sends flip button clicks to CameraFragment.handleFlipCameraClick with the clicked view.
 */
public final class CameraClickListener2 implements View.OnClickListener {
    public final /* synthetic */ CameraFragment fragment;

    public /* synthetic */ CameraClickListener2(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraFragment.handleFlipCameraClick(this.fragment, view);
    }
}
