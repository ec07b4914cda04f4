package com.zendania.android.photoeditor;

import android.content.DialogInterface;

/**
 * Dialog button listener that passes the dialog and button index unchanged to confirmLeave
 * on the fragment.
 */
public final class PhotoEditorDialogClickListener implements DialogInterface.OnClickListener {
    public final PhotoEditorFragment2 fragment;

    public PhotoEditorDialogClickListener(PhotoEditorFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PhotoEditorFragment2.confirmLeave(this.fragment, dialogInterface, i);
    }
}
