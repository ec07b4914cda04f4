/*
 * Coordinator layout whose only changes are the insets listener set in its constructor and an
 * onMeasure that delegates straight to the superclass.
 */
package com.zendania.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.InsetsListener;

public class NoLimitsCoordinatorLayout extends CoordinatorLayout {

    public static final int ZERO_VALUE = 0;

    public NoLimitsCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Window insets go to InsetsListener instead of the layout's own inset handling.
        setOnApplyWindowInsetsListener(new InsetsListener());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs pass through untouched, so children measure exactly as in a plain
        // CoordinatorLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
