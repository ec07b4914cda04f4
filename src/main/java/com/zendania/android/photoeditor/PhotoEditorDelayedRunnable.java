/*
 * Defers a call to OptionsSheetCallback.handleSheetState with the owner and index fixed at
 * construction, so it can be posted and run later.
 */
package com.zendania.android.photoeditor;

public final class PhotoEditorDelayedRunnable implements Runnable {
    public final OptionsSheetCallback owner;
    public final int index;

    public PhotoEditorDelayedRunnable(OptionsSheetCallback sheetStateCallback, int index) {
        this.owner = sheetStateCallback;
        this.index = index;
    }

    @Override
    public final void run() {
        OptionsSheetCallback.handleSheetState(this.owner, this.index);
    }
}
