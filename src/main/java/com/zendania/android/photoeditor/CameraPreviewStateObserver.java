/*
 * Relays each PreviewView.StreamState change to CameraFragment.handlePreviewStreamState, along
 * with the fragment and PhotoEditorViewModel fixed at construction.
 */
package com.zendania.android.photoeditor;

import androidx.camera.view.PreviewView;

import viewmodel.PhotoEditorViewModel;

public final class CameraPreviewStateObserver implements androidx.lifecycle.Observer {

    public final CameraFragment fragment;

    public final PhotoEditorViewModel viewModel;

    public CameraPreviewStateObserver(CameraFragment cameraFragment, PhotoEditorViewModel photoEditorViewModel) {
        this.fragment = cameraFragment;
        this.viewModel = photoEditorViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not a StreamState fails here with ClassCastException, before the handler
        // runs.
        CameraFragment.handlePreviewStreamState(this.fragment, this.viewModel, (PreviewView.StreamState) obj);
    }
}
