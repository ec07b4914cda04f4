/*
 * Serves two targets, chosen by type. Type 0 rotates a CustomGestureCropImageView by each emitted
 * Float, and any other type calls PhotoEditorFragment.applyCrop on a Void signal.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

public final class CropRotateOrEditorObserver implements androidx.lifecycle.Observer {

    /**
     * type and target must agree; a mismatched pair fails with ClassCastException on the first
     * change.
     */
    public final int type;

    public final Object target;

    public CropRotateOrEditorObserver(int i10, Object obj) {
        this.type = i10;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ((CustomGestureCropImageView) this.target).postRotate(((Float) obj).floatValue());
                return;
            default:
                PhotoEditorFragment.applyCrop((PhotoEditorFragment) this.target, (Void) obj);
                return;
        }
    }
}
