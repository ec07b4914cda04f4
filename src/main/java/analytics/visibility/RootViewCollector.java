/*
 * Finds the root view of each registered pending view that is visible, and passes each distinct
 * root, lowest z first, to the walker so the stored visitor traverses its tree. Pending views come
 * from the shared ViewRegistry instance, and nothing is visited when that is null. A view counts
 * only if it is attached, shown, and no view on its parent chain has alpha exactly 0. visit does
 * not use its view and override arguments, and measure reports zero bounds.
 */
package analytics.visibility;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import app.webbridge.ViewRegistry;
import jsonutil.JsonUtils;
import tracking.ViewNode;
import viewtree.ViewTreeWalker;

public final class RootViewCollector implements ViewVisitor {


    /**
     * Visitor handed to the walker with each root; it is the one that descends into that root's
     * children.
     */
    public final ViewVisitor visitor;

    public RootViewCollector(final ViewTreeVisitor visitor) {
        super();
        this.visitor = visitor;
    }

    @Override
    public final void visit(final View ignored, final JSONObject parent, final ViewVisitor.Callback callback, final boolean override) {

        final ArrayList<View> roots = new ArrayList<>();
        final ViewRegistry instance = ViewRegistry.instance;
        if (instance != null) {

            final Collection pendingViews = Collections.unmodifiableCollection(instance.pendingViews);
            // Identity map used as a set, so a root shared by several pending views is added once;
            // its capacity is sized from the node count.
            final IdentityHashMap<View, View> identityHashMap = new IdentityHashMap<>(pendingViews.size() * 2 + 3);
            for (ViewNode node : (Collection<ViewNode>) pendingViews) {
                View view = node.viewRef.get();
                if (view != null) {
                    // visible when attached, shown and no ancestor is fully transparent
                    boolean visible = false;
                    if (view.isAttachedToWindow() && view.isShown()) {
                        View current = view;
                        while (true) {
                            if (current == null) {
                                visible = true;
                                break;
                            }
                            if (current.getAlpha() == 0.0f) {
                                break;
                            }
                            // A parent that is not a View ends the climb with null, and the view
                            // counts as visible.
                            ViewParent viewParent = current.getParent();
                            current = viewParent instanceof View ? (View) viewParent : null;
                        }
                    }
                    if (visible) {
                        View root = view.getRootView();
                        if (root != null && !identityHashMap.containsKey(root)) {
                            identityHashMap.put(root, root);
                            final float z = root.getZ();
                            // keep roots sorted by ascending z
                            int index = roots.size();
                            // Equal z values keep registry order: with roots at z 0 and 4, a new
                            // root at z 4 goes to index 2 and one at z 2 to index 1.
                            while (index > 0 && roots.get(index - 1).getZ() > z) {
                                index--;
                            }
                            roots.add(index, root);
                        }
                    }
                }
            }
        }

        for (View root : roots) {
            ((ViewTreeWalker) callback).visitView(root, visitor, parent);
        }
    }

    @Override
    public final JSONObject measure(View view) {
        return JsonUtils.bounds(0,0, 0, 0);
    }
}
