/*
 * Forwards each LiveData change to CameraFragment.updateCaptureProgress, cast to
 * PhotoEditorViewModel.CaptureStatus, together with the fragment captured at construction.
 */
package com.zendania.android.photoeditor;

import viewmodel.PhotoEditorViewModel;

public final class CameraCaptureStatusObserver implements androidx.lifecycle.Observer {

    public final CameraFragment fragment;

    public CameraCaptureStatusObserver(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CameraFragment.updateCaptureProgress(this.fragment, (PhotoEditorViewModel.CaptureStatus) obj);
    }
}
