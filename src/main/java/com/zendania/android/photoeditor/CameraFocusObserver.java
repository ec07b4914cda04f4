package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import viewmodel.PhotoEditorViewModel;

/**
 * Hands each focus indicator state to updateFocusIndicator together with two runnables captured at
 * construction.
 */
public final class CameraFocusObserver implements Observer {
    public final /* synthetic */ CameraFragment fragment;
    /**
     * Typed as Runnable, though the constructor only accepts ImageDisplayOrCameraRunnable and
     * DispatchRunnable instances.
     */
    public final /* synthetic */ Runnable focusRunnable;
    public final /* synthetic */ Runnable restoreRunnable;

    public /* synthetic */ CameraFocusObserver(CameraFragment cameraFragment, ImageDisplayOrCameraRunnable imageDisplayOrCameraRunnable, DispatchRunnable dispatchRunnable) {
        this.fragment = cameraFragment;
        this.focusRunnable = imageDisplayOrCameraRunnable;
        this.restoreRunnable = dispatchRunnable;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CameraFragment.updateFocusIndicator(this.fragment, this.focusRunnable, this.restoreRunnable, (PhotoEditorViewModel.FocusIndicatorState) obj);
    }
}
