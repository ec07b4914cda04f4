/*
 * RecyclerView that always asks for padding offsets when its fading edges are drawn.
 */
package com.zendania.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FadingEdgeRecyclerView extends RecyclerView {

    public FadingEdgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getBottomPaddingOffset() {
        return getPaddingBottom();
    }

    @Override
    public int getTopPaddingOffset() {
        // The top offset cancels the top padding and the bottom offset adds the bottom padding, so
        // the fade region spans the padding as well as the content.
        return -getPaddingTop();
    }

    @Override
    public final boolean isPaddingOffsetRequired() {
        return true;
    }
}
