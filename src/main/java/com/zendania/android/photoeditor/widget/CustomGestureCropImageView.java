/*
 * Crops and saves the image at its current on-screen position. Pending animations are stopped and
 * the image is fitted to the crop bounds. The crop rectangle is then read from an ancestor's
 * private field by reflection and combined with the image corners, scale and angle. A background
 * BitmapCropTask does the crop and reports through the given callback.
 */
package com.zendania.android.photoeditor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;
import com.yalantis.ucrop.task.BitmapCropTask;
import com.yalantis.ucrop.util.RectUtils;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.lang.reflect.Field;
import java.util.Objects;

public class CustomGestureCropImageView extends GestureCropImageView {

    public CustomGestureCropImageView(Context context) {
        super(context);
    }

    public CustomGestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGestureCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat,
            int compressQuality, BitmapCropCallback cropCallback) {

        // Stopping animations first keeps the corners, scale and angle read below from changing
        // mid-crop.
        cancelAllAnimations();
        setImageToWrapCropBounds(false);

        // The crop rectangle is a private RectF field of the grandparent class, so it is read via reflection
        Field[] declaredFields = this.getClass().getSuperclass().getSuperclass().getDeclaredFields();

        Field cropRectField = null;

        // Takes the first declared field whose type RectF can be assigned to, so a field typed as
        // a supertype of RectF would also match.
        for (Field f : declaredFields) {
            if (f.getType().isAssignableFrom(RectF.class)) {
                cropRectField = f;
                break;
            }
        }

        // Throws NullPointerException when no such field exists, before any crop starts.
        Objects.requireNonNull(cropRectField).setAccessible(true);

        RectF cropRect;
        try {
            cropRect = (RectF) cropRectField.get(this);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        // Crop with the current (dragged/scaled) image position
        ImageState cropParams = new ImageState(cropRect, RectUtils.trapToRect(mCurrentImageCorners),
                getCurrentScale(), getCurrentAngle());

        CropParameters saveOptions = new CropParameters(0, 0, compressFormat, compressQuality,
                getImageInputPath(), getImageOutputPath(), getExifInfo());
        BitmapCropTask customBitmapCropTask = new BitmapCropTask(getContext(), getViewBitmap(), cropParams, saveOptions, cropCallback);
        // Runs on the shared thread pool, so this method returns before the file is written;
        // results arrive via cropCallback.
        customBitmapCropTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

}
