/*
 * Text view that narrows its measured width to its widest laid-out line plus room for one compound
 * icon. It keeps the height the superclass measured.
 */
package com.zendania.android.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zendania.android.R;

public class FixedTextView extends AppCompatTextView {

    public final int iconSize = getResources().getDimensionPixelSize(R.dimen.size_15);

    public FixedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 when all four compound drawables are null. Otherwise it returns the fixed icon
     * size plus the drawable padding, counted once however many sides hold a drawable.
     */
    private float getDrawableSize() {
        try {
            Drawable[] drawables = getCompoundDrawables();
            if (drawables[0] == null && drawables[1] == null && drawables[2] == null && drawables[3] == null) {
                return 0;
            } else {
                return iconSize + getCompoundDrawablePadding();
            }
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout layout = getLayout();

        float width = 0;
        int n = layout.getLineCount();
        for (int i = 0; i < n; i++) {
            width = Math.max(layout.getLineWidth(i), width);
        }

        width = width + getDrawableSize();

        // Rounds up so fractional line widths are not clipped. For example, a widest line of 120.3
        // px plus an icon term of 19 px gives 140.
        setMeasuredDimension((int) Math.ceil(width), getMeasuredHeight());
    }
}
