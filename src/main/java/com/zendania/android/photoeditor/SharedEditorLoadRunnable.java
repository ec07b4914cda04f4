/*
 * Packages a view model, a File, a Supplier and a Function so that
 * SharedPhotoEditorViewModel2.loadFromFile runs later, on whichever thread executes the runnable.
 * All four values are fixed at construction, and run passes them on unchanged.
 */
package com.zendania.android.photoeditor;

import java.util.function.Supplier;
import java.util.function.Function;
import java.io.File;


public final class SharedEditorLoadRunnable implements Runnable {

    public final SharedPhotoEditorViewModel2 viewModel;

    public final File file;

    public final Supplier supplier;

    public final Function listener;

    public SharedEditorLoadRunnable(SharedPhotoEditorViewModel2 sharedPhotoEditorViewModel2, File file, Supplier supplier, Function listener) {
        this.viewModel = sharedPhotoEditorViewModel2;
        this.file = file;
        this.supplier = supplier;
        this.listener = listener;
    }

    @Override
    public final void run() {
        SharedPhotoEditorViewModel2.loadFromFile(this.viewModel, this.file, this.supplier, this.listener);
    }
}
