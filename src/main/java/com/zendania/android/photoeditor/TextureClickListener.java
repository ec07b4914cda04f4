/*
 * Routes each click to onCancelClick, passing the texture options fragment captured at
 * construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class TextureClickListener implements View.OnClickListener {
    public final TextureOptionsFragment fragment;

    public TextureClickListener(TextureOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TextureOptionsFragment.onCancelClick(this.fragment, view);
    }
}
