/*
 * Keeps the open card-editor panel as LiveData that starts at CLOSED. closePanel sets it back to
 * CLOSED and must run on the main thread, since it uses setValue.
 */
package com.zendania.android.cardeditor.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class EditorPanelViewModel extends ViewModel {

    public final MutableLiveData<EditorPanel>
        panelState = new MutableLiveData<>(EditorPanel.CLOSED);

    public boolean panelOpen;

    public final void closePanel() {
        panelState.setValue(EditorPanel.CLOSED);
    }

    public enum EditorPanel {

        CLOSED,
        EMOJI,
        STICKERS,
        PHOTO,
        FONT,
        COLOR
    }
}
