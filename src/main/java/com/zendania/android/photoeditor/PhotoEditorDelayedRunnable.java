package com.zendania.android.photoeditor;

/**
 * Calls handleSheetState when run; the index is fixed at construction.
 */
public final class PhotoEditorDelayedRunnable implements Runnable {
    public final /* synthetic */ SheetStateCallback owner;
    public final /* synthetic */ int index;

    public /* synthetic */ PhotoEditorDelayedRunnable(SheetStateCallback sheetStateCallback, int index) {
        this.owner = sheetStateCallback;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SheetStateCallback.handleSheetState(this.owner, this.index);
    }
}
