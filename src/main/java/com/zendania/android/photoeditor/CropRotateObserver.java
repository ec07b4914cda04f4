/*
 * Mirrors a Boolean LiveData straight into the crop view's rotate gesture switch.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.widget.CustomGestureCropImageView;

public final class CropRotateObserver implements Observer {
    public final CustomGestureCropImageView imageView;

    public CropRotateObserver(CustomGestureCropImageView customGestureCropImageView) {
        this.imageView = customGestureCropImageView;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is unboxed, so the source must emit only true or false; a null emission throws
        // NullPointerException.
        this.imageView.setRotateEnabled(((Boolean) obj).booleanValue());
    }
}
