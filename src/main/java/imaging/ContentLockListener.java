package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Blurs the preview of premium content that the user has not unlocked: the picture is shrunk to
 * a sixteenth of its size and drawn back over itself with filtering.
 */
public final class ContentLockListener extends BasePostprocessor {
    public final Context context;

    public ContentLockListener(Context context) {
        this.context = context;
    }

    @Override
    public void process(Bitmap bitmap) {
        final int width = Math.max(1, bitmap.getWidth() / 16);
        final int height = Math.max(1, bitmap.getHeight() / 16);
        final Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        final Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(small, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        small.recycle();
    }
}
