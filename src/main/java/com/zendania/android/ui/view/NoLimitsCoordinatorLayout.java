package com.zendania.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import listeners.ApplyInsetsListener;

public class NoLimitsCoordinatorLayout extends CoordinatorLayout {

    public static final int ZERO_VALUE = 0;

    public NoLimitsCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Window insets go to ApplyInsetsListener instead of the layout's own inset handling.
        setOnApplyWindowInsetsListener(new ApplyInsetsListener());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
