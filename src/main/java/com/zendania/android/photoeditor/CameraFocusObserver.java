/*
 * Relays each focus indicator state from LiveData to CameraFragment.updateFocusIndicator, together
 * with two runnables fixed at construction: one ImageDisplayOrCameraRunnable and one
 * DispatchRunnable.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import viewmodel.PhotoEditorViewModel;

public final class CameraFocusObserver implements Observer {
    public final CameraFragment fragment;
    public final Runnable focusRunnable;
    public final Runnable restoreRunnable;

    public CameraFocusObserver(CameraFragment cameraFragment, ImageDisplayOrCameraRunnable imageDisplayOrCameraRunnable, DispatchRunnable dispatchRunnable) {
        this.fragment = cameraFragment;
        this.focusRunnable = imageDisplayOrCameraRunnable;
        this.restoreRunnable = dispatchRunnable;
    }

    @Override
    public final void onChanged(Object obj) {
        // The untyped value is cast to FocusIndicatorState, so the observed LiveData must carry
        // that type or this call throws ClassCastException.
        CameraFragment.updateFocusIndicator(this.fragment, this.focusRunnable, this.restoreRunnable, (PhotoEditorViewModel.FocusIndicatorState) obj);
    }
}
