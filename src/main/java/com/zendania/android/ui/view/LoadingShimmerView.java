/*
 * Shimmer placeholder that paints repeating skeleton rows, each made of three text bars and one
 * image block spanning the full width. Its height is capped at a maximum dimension. onMeasure
 * clamps the height before the superclass measures, and onDraw then tiles enough rows to cover
 * whatever height results.
 */
package com.zendania.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zendania.android.R;

public class LoadingShimmerView extends ShimmerFrameLayout {

    public Paint paint;

    public int maxHeight = getResources().getDimensionPixelSize(R.dimen.size_1000);

    public int lineHeight = getResources().getDimensionPixelSize(R.dimen.size_15);
    public int imageHeight = getResources().getDimensionPixelSize(R.dimen.size_64);
    public int lineSpacing = getResources().getDimensionPixelSize(R.dimen.size_8);

    /**
     * One row stacks spacing, bar, spacing, bar, spacing, bar, spacing, image. If the dimensions
     * resolve to 8, 15 and 64 px, the row height is 4·8 + 3·15 + 64 = 141.
     */
    public int rowHeight = lineSpacing * 4 + lineHeight * 3 + imageHeight;

    public LoadingShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Built on the first draw and reused by every rectangle after that.
     */
    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setColor(Color.parseColor("#E1E1E1"));
        }
        return paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The extra row covers a partial row at the bottom. For example, height 300 with rowHeight
        // 141 gives 300 / 141 + 1 = 3 rows, the last one clipped.
        int rows = getHeight() / rowHeight + 1;
        for (int i = 0; i < rows; i++) {
            int y = i * rowHeight;
            canvas.drawRect(0, lineSpacing + y, getWidth(), lineSpacing + lineHeight + y, getPaint());
            canvas.drawRect(0, lineSpacing * 2 + lineHeight + y, getWidth(), lineSpacing * 2 + lineHeight * 2 + y, getPaint());
            canvas.drawRect(0, lineSpacing * 3 + lineHeight * 2 + y, getWidth(), lineSpacing * 3 + lineHeight * 3 + y, getPaint());
            canvas.drawRect(0, lineSpacing * 4 + lineHeight * 3 + y, getWidth(), lineSpacing * 4 + lineHeight * 3 + imageHeight + y, getPaint());
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and EXACTLY keep their mode with the size capped at maxHeight. UNSPECIFIED
        // becomes AT_MOST maxHeight, so the view cannot grow without limit.
        if (maxHeight > 0) {
            int maxHeightSize = maxHeight;
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

            switch (View.MeasureSpec.getMode(heightMeasureSpec)) {
                case View.MeasureSpec.AT_MOST:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeightSize), View.MeasureSpec.AT_MOST);
                    break;
                case View.MeasureSpec.UNSPECIFIED:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeightSize, View.MeasureSpec.AT_MOST);
                    break;
                case View.MeasureSpec.EXACTLY:
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(heightSize, maxHeightSize), View.MeasureSpec.EXACTLY);
                    break;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
