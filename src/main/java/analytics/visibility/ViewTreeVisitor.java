/*
 * Visits the direct children of a ViewGroup through the walker and measures a view's on-screen
 * bounds. Each child goes back to the walker with this visitor, so descent continues one level per
 * call. A view that is not a ViewGroup has no children visited. With override set, children go in
 * ascending z order; otherwise they go in child index order.
 */
package analytics.visibility;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import jsonutil.JsonUtils;
import viewtree.ViewTreeWalker;

public final class ViewTreeVisitor implements ViewVisitor {

    public ViewTreeVisitor() {}

    /**
     * Reused by every measure call; its coordinates are copied into the JSON before returning.
     */
    public final int[] location = new int[2];

    @Override
    public final void visit(final View view, final JSONObject parent, final ViewVisitor.Callback callback, boolean override) {

        if (!(view instanceof ViewGroup)) return;

        final ViewGroup group = (ViewGroup) view;

        // Children with equal z keep child index order: A at z 2, B at 0 and C at 2 are visited B,
        // A, C.
        if (override) {
            // children are visited in ascending z order
            // elements are stored in a map according to element z order
            final HashMap<Float, ArrayList<View>> zElements = new HashMap<>();

            // iterate over all children
            for (int i = 0; i < group.getChildCount(); i++) {
                final View child = group.getChildAt(i);
                ArrayList<View> zElement = zElements.get(child.getZ());
                if (zElement == null) {
                    zElement = new ArrayList<>();
                    zElements.put(child.getZ(), zElement);
                }

                zElement.add(child);
            }

            final ArrayList<Float> zValues = new ArrayList<>(zElements.keySet());
            Collections.sort(zValues);
            for (Float zValue : zValues) {
                final ArrayList<View> elements = zElements.get(zValue);
                for (View element : elements) {
                    ((ViewTreeWalker) callback).visitView(element, this, parent);
                }
            }
        } else {

            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                ((ViewTreeWalker) callback).visitView(child, this, parent);
            }
        }
    }

    @Override
    public final JSONObject measure(View view) {

        // A null view yields all-zero bounds.
        if(view == null) return JsonUtils.bounds(0, 0, 0, 0);

        final int width = view.getWidth();
        final int height = view.getHeight();

        view.getLocationOnScreen(location);

        return JsonUtils.bounds(location[0], location[1], width, height);
    }
}
