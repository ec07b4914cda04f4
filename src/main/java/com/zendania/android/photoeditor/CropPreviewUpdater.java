/*
 * Runnable that, when run, passes the editor state and crop view captured at construction to
 * applyState, deferring that call until whoever holds the Runnable runs it.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

public final class CropPreviewUpdater implements Runnable {
    public final EditorState state;
    public final CustomGestureCropImageView view;

    public CropPreviewUpdater(EditorState state, CustomGestureCropImageView view) {
        this.state = state;
        this.view = view;
    }

    @Override
    public final void run() {
        CropPreviewFragment$1.applyState(this.state, this.view);
    }
}
