/*
 * Stand-in for io.cabriole decorator (not served by Maven): a small working replacement, called
 * members only.
 */
package io.cabriole.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal margins around and between the cells of a vertical grid, the column count read from the
 * provider each time.
 */
public class GridMarginDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalMargin;
    private final int verticalMargin;
    private final ColumnProvider columnProvider;

    public GridMarginDecoration(int horizontalMargin, int verticalMargin, ColumnProvider columnProvider) {
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
        this.columnProvider = columnProvider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int columns = Math.max(1, columnProvider.getNumberOfColumns());
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty();
            return;
        }
        int column = position % columns;
        int row = position / columns;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            column = lookup.getSpanIndex(position, columns);
            row = lookup.getSpanGroupIndex(position, columns);
        }
        outRect.left = horizontalMargin - column * horizontalMargin / columns;
        outRect.right = (column + 1) * horizontalMargin / columns;
        outRect.top = row == 0 ? verticalMargin : 0;
        outRect.bottom = verticalMargin;
    }
}
