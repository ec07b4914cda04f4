package com.zendania.android.photoeditor;

/**
 * Calls handleSheetState when run; the index is fixed at construction.
 */
public final class PhotoEditorDelayedRunnable implements Runnable {
    public final /* synthetic */ PhotoEditorFragment$3 owner;
    public final /* synthetic */ int index;

    public /* synthetic */ PhotoEditorDelayedRunnable(PhotoEditorFragment$3 sheetStateCallback, int index) {
        this.owner = sheetStateCallback;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoEditorFragment$3.handleSheetState(this.owner, this.index);
    }
}
