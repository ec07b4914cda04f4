/*
 * Adds margin item decorations to a RecyclerView laid out by a LinearLayoutManager, using that
 * manager's current orientation.
 */
package app.decor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.cabriole.decorator.LinearBoundsMarginDecoration;
import io.cabriole.decorator.LinearMarginDecoration;

public abstract class SpacingDecorator {

    /**
     * Each decoration is added only when its size is above zero, so 0 skips it; a layout manager
     * that is not a LinearLayoutManager fails the cast.
     */
    public static void addSpacing(RecyclerView view, int decoration, int spacing) {
        if (decoration > 0) {
            final int orientation = ((LinearLayoutManager) view.getLayoutManager()).getOrientation();
            view.addItemDecoration(new LinearMarginDecoration(decoration, decoration, decoration, decoration, orientation));
        }

        if (spacing > 0) {
            final int orientation = ((LinearLayoutManager) view.getLayoutManager()).getOrientation();
            view.addItemDecoration(new LinearBoundsMarginDecoration(spacing, spacing, spacing, spacing, orientation));
        }
    }
}
