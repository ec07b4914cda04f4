/*
 * Consumer that hands each incoming binding object to the setBinding of one of two fragment
 * classes, chosen by the kind given at construction.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import bindings.CropEvent;
import bindings.EditorBinding;

public final class CropOrPhotoEditorConsumer implements Consumer {
    public final int kind;
    public final Fragment fragment;

    public CropOrPhotoEditorConsumer(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // kind 0 targets a CropOptionsPanelFragment, any other kind a PhotoEditorFragment
        switch (this.kind) {
            // Both the fragment and the incoming object are cast here, so kind 0 needs a
            // CropOptionsPanelFragment and a CropEvent; a mismatch in either throws
            // ClassCastException.
            case 0:
                CropOptionsPanelFragment.setBinding(
                        (CropOptionsPanelFragment) this.fragment, (CropEvent) obj);
                break;
            default:
                PhotoEditorFragment.setBinding(
                        (PhotoEditorFragment) this.fragment, (EditorBinding) obj);
                break;
        }
    }
}
