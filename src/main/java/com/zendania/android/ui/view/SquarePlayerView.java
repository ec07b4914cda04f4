/*
 * Player view forced square: the width spec is passed as the height spec too, so the height is
 * measured under the same size and mode as the width.
 */
package com.zendania.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class SquarePlayerView extends StyledPlayerView {

    public SquarePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
