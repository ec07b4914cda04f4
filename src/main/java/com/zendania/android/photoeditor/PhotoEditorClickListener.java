package com.zendania.android.photoeditor;

import android.view.View;

/**
 * Routes clicks to PhotoEditorFragment.handleHidePanelClick with the clicked view, so one instance
 * can serve several views.
 */
public final class PhotoEditorClickListener implements View.OnClickListener {

    public final PhotoEditorFragment fragment;

    public PhotoEditorClickListener(PhotoEditorFragment photoEditorFragment) {
        this.fragment = photoEditorFragment;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorFragment.handleHidePanelClick(this.fragment, view);
    }
}
