/*
 * Player view whose height is its width times ratio. With the default ratio of 1 it measures
 * square; 0.5 gives a box half as tall as wide.
 */
package com.zendania.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public class AspectRatioPlayerView extends StyledPlayerView {

    public float ratio = 1;

    public AspectRatioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the width scaled by the ratio; without a usable height the width spec is reused
        int height = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * ratio);
        // Keeps the parent's height mode. For example, width 1080 with ratio 0.5625 gives height
        // 607 after the cast truncates 607.5.
        int ratioHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, height <= 0 ? widthMeasureSpec : ratioHeightMeasureSpec);
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * Takes effect on the next measure pass; nothing here requests a new layout.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
