/*
 * Stand-in for io.cabriole decorator (not served by Maven): a small working replacement, called
 * members only.
 */
package io.cabriole.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Margins at the bounds of a linear list: the first item gets the leading margin and the last
 * item the trailing one, along the list; across the list no item gets any.
 */
public class LinearBoundsMarginDecoration extends RecyclerView.ItemDecoration {
    private final int leftMargin;
    private final int topMargin;
    private final int rightMargin;
    private final int bottomMargin;
    private final int orientation;

    public LinearBoundsMarginDecoration(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int orientation) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.setEmpty();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean first = position == 0;
        boolean last = position == state.getItemCount() - 1;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = first ? leftMargin : 0;
            outRect.right = last ? rightMargin : 0;
        } else {
            outRect.top = first ? topMargin : 0;
            outRect.bottom = last ? bottomMargin : 0;
        }
    }
}
