package app.ui.callbacks2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/* Shrinks the pages vertically as they move away from the center. */
public final class StoriesPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        final float SCALE_FRACTION = 0.15f;
        // The center page scales to 1 and adjacent pages to 0.85; position 0.5 gives 0.925.
        page.setScaleY((1f - Math.abs(position)) * SCALE_FRACTION + 0.85f);
    }
}
