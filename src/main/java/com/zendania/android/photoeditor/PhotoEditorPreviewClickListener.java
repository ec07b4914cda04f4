package com.zendania.android.photoeditor;

import android.view.View;

/**
 * Holds no state. Every click goes to the static ignoreClick.
 */
public final class PhotoEditorPreviewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        PhotoEditorFragment2.ignoreClick(view);
    }
}
