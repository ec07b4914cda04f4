package com.zendania.android.cardeditor.ui;

import fb.c_2;
import fb.j_2;

/**
 * Pairs an EditorView.ImageLoadListener with a j_2 listener, both fixed at construction.
 */
public final class EditorViewBinding implements c_2 {
    public final j_2 listener;
    public final EditorView.ImageLoadListener editorView;

    public EditorViewBinding(EditorView.ImageLoadListener editorView, j_2 listener) {

        this.editorView = editorView;
        this.listener = listener;
    }
}
