/*
 * An image view that stays square: the width spec is also passed as the height spec, so its height
 * always follows its width.
 */
package com.zendania.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageLayout extends AppCompatImageView {
	public SquareImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
