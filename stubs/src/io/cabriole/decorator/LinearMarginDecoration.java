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
 * Margins around the items of a linear list: along the list the first item gets the leading
 * margin and every item the trailing one, so neighbours are one margin apart; across the list
 * every item gets both.
 */
public class LinearMarginDecoration extends RecyclerView.ItemDecoration {
    private final int leftMargin;
    private final int topMargin;
    private final int rightMargin;
    private final int bottomMargin;
    private final int orientation;
    private final boolean inverted;
    private final DecorationLookup decorationLookup;

    public LinearMarginDecoration(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int orientation) {
        this(leftMargin, topMargin, rightMargin, bottomMargin, orientation, false, null);
    }

    public LinearMarginDecoration(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int orientation,
                                  boolean inverted, DecorationLookup decorationLookup) {
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.rightMargin = rightMargin;
        this.bottomMargin = bottomMargin;
        this.orientation = orientation;
        this.inverted = inverted;
        this.decorationLookup = decorationLookup;
    }

    public static LinearMarginDecoration create(int margin, int orientation, boolean inverted, DecorationLookup decorationLookup) {
        return new LinearMarginDecoration(margin, margin, margin, margin, orientation, inverted, decorationLookup);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        if (position == RecyclerView.NO_POSITION
                || (decorationLookup != null && !decorationLookup.shouldApplyDecoration(position, itemCount))) {
            outRect.setEmpty();
            return;
        }
        boolean first = position == 0;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.top = topMargin;
            outRect.bottom = bottomMargin;
            outRect.left = inverted ? leftMargin : (first ? leftMargin : 0);
            outRect.right = inverted ? (first ? rightMargin : 0) : rightMargin;
        } else {
            outRect.left = leftMargin;
            outRect.right = rightMargin;
            outRect.top = inverted ? topMargin : (first ? topMargin : 0);
            outRect.bottom = inverted ? (first ? bottomMargin : 0) : bottomMargin;
        }
    }
}
