package com.zendania.android.cardeditor.ui;

import android.graphics.RectF;

import com.github.chrisbanes.photoview.OnMatrixChangedListener;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Pairs an ImageLoadListener with its PhotoView, both fixed at construction: each pan or zoom of
 * the photo is written back into the layer model.
 */
public final class EditorViewBinding implements OnMatrixChangedListener {
    public final PhotoView listener;
    public final ImageLoadListener editorView;

    public EditorViewBinding(ImageLoadListener editorView, PhotoView listener) {

        this.editorView = editorView;
        this.listener = listener;
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        listener.getSuppMatrix(editorView.model.getMatrix());
        editorView.model.setImageRect(new RectF(0, 0, listener.getWidth(), listener.getHeight()));
    }
}
