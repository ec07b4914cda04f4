/*
 * Stand-in for the 360-degree photo renderer of the VR screen (an OpenGL panorama renderer): a
 * plain image view that shows the downloaded equirectangular image flat, filling the screen.
 */
package vr;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PanoramaView extends AppCompatImageView {

    public PanoramaView(Context context) {
        this(context, null);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Shows the panorama image.
     */
    public void loadImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
