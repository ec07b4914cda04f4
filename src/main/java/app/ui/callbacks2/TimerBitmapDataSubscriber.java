package app.ui.callbacks2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.zendania.android.ui.fragment.TimerFragment;

import app.tasks.TaskRunnable;
import bitmaps.BitmapSubscriber;
import image.ScratchBitmapDrawable;

public final class TimerBitmapDataSubscriber extends BitmapSubscriber {
    public final TimerFragment fragment;
    public final com.facebook.datasource.e_2 dataSource;

    public TimerBitmapDataSubscriber(TimerFragment fragment, com.facebook.datasource.c_2 dataSource) {
        this.fragment = fragment;
        this.dataSource = dataSource;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        try {
            // Null or recycled bitmaps are skipped; the finally block still closes the data source
            // on that path.
            if (bitmap == null || bitmap.isRecycled()) return;

            fragment.scratchCard.setScratchDrawable(new ScratchBitmapDrawable(Bitmap.createBitmap(bitmap), fragment.getResources()));
            // The follow-up task runs 1200 ms later, after the scratch drawable is set.
            fragment.image.postDelayed(new TaskRunnable(3, this), 1200);

        } catch (Exception ignored) {
        } finally {
            // Closed on every onBitmap path, including early return and exceptions.
            dataSource.close();
        }
    }

    @Override
    public final void onFailure(@NonNull com.facebook.datasource.c_2 dataSource) {
        try {
            // On failure the data source is only released; errors while closing are swallowed.
            dataSource.close();

        } catch (Exception ignored) {
        }
    }

}
