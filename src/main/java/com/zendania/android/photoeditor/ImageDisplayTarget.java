/*
 * Receives the image Glide loads for ImageDisplayFragment and pushes it into the fragment's GPU
 * image view. Only a BitmapDrawable result is used. Its size is written to the fragment, the
 * view's ratio and image are set, and showing the view is posted.
 */
package com.zendania.android.photoeditor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

// Hands loaded bitmaps to the fragment's GPU image view
class ImageDisplayTarget extends CustomViewTarget<GPUImageView, Drawable> {
    public final ImageDisplayFragment owner;

    public ImageDisplayTarget(ImageDisplayFragment fragment, GPUImageView imageView) {
        super(imageView);
        owner = fragment;
    }

    static void showImageView(ImageDisplayTarget target) {
        target.showImageView();
    }

    private void showImageView() {
        // The call runs later from the view's queue, so it checks the binding first.
        if (owner.binding != null) {
            owner.binding.imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failures and clears do nothing, so after a failed load the view stays invisible.
     */
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    public void onResourceCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
        if (resource instanceof BitmapDrawable) {
            owner.bitmapIntrinsicW = ((BitmapDrawable) resource).getBitmap().getWidth();
            owner.bitmapIntrinsicH = ((BitmapDrawable) resource).getBitmap().getHeight();
            // Float division keeps the fraction: 4000 by 3000 gives about 1.333, where int
            // division would give 1.
            owner.binding.imageView.setRatio((float) owner.bitmapIntrinsicW / (float) owner.bitmapIntrinsicH);
            owner.binding.imageView.setImage(((BitmapDrawable) resource).getBitmap());
            // Posting defers showing the view until after this callback has returned.
            owner.binding.imageView.post(this::showImageView);
        }
    }
}
