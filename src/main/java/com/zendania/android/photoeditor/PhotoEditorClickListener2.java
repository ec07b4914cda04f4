/*
 * Routes each click to handleNavigationClick, passing the PhotoEditorFragment2 captured at
 * construction together with the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class PhotoEditorClickListener2 implements View.OnClickListener {
    public final PhotoEditorFragment2 fragment;

    public PhotoEditorClickListener2(PhotoEditorFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditorFragment2.handleNavigationClick(this.fragment, view);
    }
}
