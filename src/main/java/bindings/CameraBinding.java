/*
 * Pairs a CameraX PreviewView and a shaped capture image with their ConstraintLayout parent,
 * storing exactly the views the constructor receives. getRoot exposes the layout so the binding
 * can be attached like any other ViewBinding.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class CameraBinding implements ViewBinding {
    @NonNull
    public final PreviewView cameraPreview;
    @NonNull
    public final ShapeableImageView captureImage;
    @NonNull
    public final ConstraintLayout root;

    public CameraBinding(@NonNull final ConstraintLayout root, @NonNull final PreviewView cameraPreview, @NonNull final ShapeableImageView captureImage) {
        this.root = root;
        this.cameraPreview = cameraPreview;
        this.captureImage = captureImage;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
