/*
 * Stateless click listener that forwards the clicked view to
 * PhotoEditorFragment.handleStaticClick.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class PhotoEditorStaticClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        PhotoEditorFragment.handleStaticClick(view);
    }
}
