package com.zendania.android.cardeditor.ui;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.zendania.android.cardeditor.model.ImageLayerModel;

/**
 * Custom listener for image loading completed
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ImageView view;
    public final ImageLayerModel model;
    public final FrameLayout layout;

    public ImageLoadListener(AppCompatImageView imageView, ImageLayerModel imageLayerModel, FrameLayout layout) {
        view = imageView;
        model = imageLayerModel;
        this.layout = layout;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    /**
     * Hands the drawable to the target directly. For PhotoView views a layer without a stored matrix
     * throws. The view then gets matrix-change and tap listeners, bound to this listener and the
     * wrapping layout.
     */
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        target.onResourceReady(resource, null);
        if (this.view instanceof PhotoView) {
            PhotoView photoView = ((PhotoView) this.view);
            Matrix matrix = this.model.getMatrix();
            photoView.setSuppMatrix(matrix);
            photoView.setOnMatrixChangeListener(new EditorViewBinding(this, photoView));
            // A tap on the photo counts as a tap on its layer.
            photoView.setOnViewTapListener((v, x, y) -> this.layout.performClick());
        }
        return true;
    }
}
