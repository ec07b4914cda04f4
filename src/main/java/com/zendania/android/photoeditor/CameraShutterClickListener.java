package com.zendania.android.photoeditor;

import android.view.View;

/**
 * Shutter clicks go to handleShutterClick, separate from the handleBackClick route used by
 * CameraViewClickListener.
 */
public final class CameraShutterClickListener implements View.OnClickListener {

    public final CameraFragment fragment;

    public CameraShutterClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment.handleShutterClick(this.fragment, view);
    }
}
