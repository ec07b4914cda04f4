/*
 * Shared click listener whose integer kind, fixed at construction, picks which of two static
 * fragment handlers receives the click along with the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class CropOrPhotoEditorClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public CropOrPhotoEditorClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 targets a CropOptionsPanelFragment, any other kind a PhotoEditorFragment
        switch (this.kind) {
            // The fragment must match the kind: kind 0 with any other fragment type throws
            // ClassCastException when the click arrives, not at construction.
            case 0:
                CropOptionsPanelFragment.onApplyCropClick(
                        (CropOptionsPanelFragment) this.fragment, view);
                break;
            default:
                PhotoEditorFragment.handleBackClick((PhotoEditorFragment) this.fragment, view);
                break;
        }
    }
}
