/*
 * Receives a decoded bitmap from the Fresco image pipeline for the photo screen and installs a
 * bitmap made from it as the scratch card's cover drawable. It then posts a follow-up task onto
 * the image view after 800 ms. The data source given at construction is closed after each result,
 * and the one passed in on failure is closed too.
 */
package app.ui.callbacks2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.zendania.android.ui.fragment.PhotoFragment;

import jobs.IndexedRunnable;

public final class PhotoBitmapDataSubscriber extends BaseBitmapDataSubscriber {
    public final PhotoFragment fragment;
    public final DataSource<CloseableReference<CloseableImage>> dataSource;

    public PhotoBitmapDataSubscriber(PhotoFragment fragment, DataSource<CloseableReference<CloseableImage>> dataSource) {
        this.fragment = fragment;
        this.dataSource = dataSource;
    }

    @Override
    public final void onNewResultImpl(Bitmap bitmap) {
        try {
            // Null or recycled bitmaps are skipped, and the finally block still closes the data
            // source in that case.
            if (bitmap == null || bitmap.isRecycled()) return;

            // The drawable is built with the fragment's resources, so it takes the screen's
            // density into account.
            fragment.scratchCard.setScratchDrawable(new BitmapDrawable(fragment.getResources(), Bitmap.createBitmap(bitmap)));
            fragment.image.postDelayed(new IndexedRunnable(2, this), 800L);

        } catch (Exception ignored) {
        } finally {
            // Closing in finally releases the pipeline's reference whether or not setting the
            // drawable threw.
            dataSource.close();
        }
    }

    @Override
    public final void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
        try {
            // The parameter shadows the field of the same name, so this closes the source that
            // reported the failure.
            dataSource.close();

        } catch (Exception ignored) {
        }
    }
}
