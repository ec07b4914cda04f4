/*
 * Click listener whose kind, set at construction, chooses between two static handlers; the target
 * is held as a plain Object and is cast only when a click arrives.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class CropToolClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CropToolClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 targets a crop tool view holder, any other kind a PhotoEditorFragment2
        switch (this.kind) {
            // A target that does not match its kind throws ClassCastException here, at click time.
            case 0:
                CropToolOptionItemAdapter.ViewHolder.handleItemClick(
                        (CropToolOptionItemAdapter.ViewHolder) this.target, view);
                break;
            default:
                PhotoEditorFragment2.dismissPanel((PhotoEditorFragment2) this.target, view);
                break;
        }
    }
}
