package com.zendania.android.cardeditor.ui;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import b7.g_2;

import c7.h_2;

import com.zendania.android.cardeditor.model.ImageLayerModel;

import fb.j_2;
import fb.k_2;

import l6.r_2;

import rk.q_2;

/**
 * Custom listener for image loading completed
 */
public final class ImageLoadListener implements g_2 {
    public final ImageView view;
    public final ImageLayerModel model;
    public final FrameLayout layout;

    public ImageLoadListener(AppCompatImageView imageView, ImageLayerModel imageLayerModel, FrameLayout layout) {
        view = imageView;
        model = imageLayerModel;
        this.layout = layout;
    }

    @Override
    public boolean onLoadFailed(r_2 e, Object model, h_2 target, boolean isFirstResource) {
        return false;
    }

    /**
     * Hands the drawable to the target directly. For j_2 views a layer without a stored matrix
     * throws. The view then gets matrix-change and tap listeners, bound to this listener and the
     * wrapping layout.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, h_2 target, j6.a_2 dataSource, boolean isFirstResource) {
        target.onResourceReady((Drawable) resource, null);
        if (this.view instanceof j_2) {
            j_2 photoView = ((j_2) this.view);
            Matrix matrix = this.model.getMatrix();
            k_2 attacher = photoView.w;
            if (matrix == null) {
                throw new IllegalArgumentException("Matrix cannot be null");
            }
            if (attacher.D.getDrawable() != null) {
                attacher.I.set(matrix);
                attacher.a();
            }
            photoView.setOnMatrixChangeListener(new EditorViewBinding(this, photoView));
            photoView.setOnViewTapListener(new q_2(2, this.layout));
        }
        return true;
    }
}
