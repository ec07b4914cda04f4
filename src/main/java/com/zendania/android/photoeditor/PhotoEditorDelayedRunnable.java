package com.zendania.android.photoeditor;

/**
 * Calls handleSheetState when run; the index is fixed at construction.
 */
public final class PhotoEditorDelayedRunnable implements Runnable {
    public final /* synthetic */ OptionsSheetCallback owner;
    public final /* synthetic */ int index;

    public /* synthetic */ PhotoEditorDelayedRunnable(OptionsSheetCallback sheetStateCallback, int index) {
        this.owner = sheetStateCallback;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OptionsSheetCallback.handleSheetState(this.owner, this.index);
    }
}
