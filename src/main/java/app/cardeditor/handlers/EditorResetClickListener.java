/*
 * Drops the editor view's selection, then closes the editor panel, on each click of the bound
 * view; these are the same steps as the clear handler.
 */
package app.cardeditor.handlers;

import android.view.View;

import com.zendania.android.cardeditor.ui.CardEditorFragment;

public final class EditorResetClickListener implements View.OnClickListener {

    public final CardEditorFragment fragment;

    public EditorResetClickListener(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.editorView.clearSelection();
        fragment.panelViewModel.closePanel();
    }
}
