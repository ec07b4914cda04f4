package com.zendania.android.photoeditor;

import android.view.View;

/**
 * Shutter clicks go to onShutterClick, separate from the general onViewClick route used by
 * CameraViewClickListener.
 */
public final class CameraShutterClickListener implements View.OnClickListener {

    public final CameraFragment fragment;

    public CameraShutterClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CameraFragment.onShutterClick(this.fragment, view);
    }
}
