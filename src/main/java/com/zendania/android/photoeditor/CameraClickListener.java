/*
 * Forwards each click on its view to CameraFragment.handleFlashClick, passing the fragment
 * captured at construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class CameraClickListener implements View.OnClickListener {
    public final CameraFragment fragment;

    public CameraClickListener(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onClick(View view) {
        CameraFragment.handleFlashClick(this.fragment, view);
    }
}
