package com.zendania.android.photoeditor;

import android.view.View;

/**
 * Routes clicks from any view it is set on to CameraFragment.handleBackClick, passing that view along.
 */
public final class CameraViewClickListener implements View.OnClickListener {

    public final CameraFragment fragment;

    public CameraViewClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment.handleBackClick(this.fragment, view);
    }
}
