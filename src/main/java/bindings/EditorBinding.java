/*
 * Inflates fragment_editor and binds eleven required children under a CoordinatorLayout root.
 * inflate first checks every id in a single loop, then fetches the views again with findViewById
 * and passes them straight into the constructor. Because that second pass works by array position,
 * the id array and the constructor's parameter order form one contract: array slot i feeds the
 * parameter right after root plus i.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.view.UCropView;
import com.zendania.android.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Views of fragment_editor, the first editor screen (PhotoEditorFragment): the filtered image with
 * its source and original copies and the compare button, the crop view, the overlay page, the
 * option pager with its tabs, the options panel (a bottom sheet) and the toolbar, under a
 * CoordinatorLayout root.
 */
public final class EditorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final GPUImageView gpuImageView;
    @NonNull
    public final ImageView sourceImageView;
    @NonNull
    public final ImageView originalImageView;
    @NonNull
    public final ImageView compareButton;
    @NonNull
    public final UCropView cropLayout;
    @NonNull
    public final FrameLayout overlayContainer;
    @NonNull
    public final ViewPager2 optionsPager;
    @NonNull
    public final TabLayout optionsTabs;
    @NonNull
    public final FrameLayout optionsPanelContainer;

    public EditorBinding(@NonNull final CoordinatorLayout root, @NonNull final Toolbar toolbar, @NonNull final FrameLayout imageContainer,
            @NonNull final GPUImageView gpuImageView, @NonNull final ImageView sourceImageView, @NonNull final ImageView originalImageView,
            @NonNull final ImageView compareButton, @NonNull final UCropView cropLayout, @NonNull final FrameLayout overlayContainer,
            @NonNull final ViewPager2 optionsPager, @NonNull final TabLayout optionsTabs, @NonNull final FrameLayout optionsPanelContainer) {
        this.root = root;
        this.toolbar = toolbar;
        this.imageContainer = imageContainer;
        this.gpuImageView = gpuImageView;
        this.sourceImageView = sourceImageView;
        this.originalImageView = originalImageView;
        this.compareButton = compareButton;
        this.cropLayout = cropLayout;
        this.overlayContainer = overlayContainer;
        this.optionsPager = optionsPager;
        this.optionsTabs = optionsTabs;
        this.optionsPanelContainer = optionsPanelContainer;
    }

    @NonNull
    public static EditorBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params derived from
        // parent. When attachToParent is true, parent must be non-null for the addView call.
        final View root = layoutInflater.inflate(R.layout.fragment_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Order matters here. ids[2] is gpuImageView and becomes the third view argument after
        // root, so inserting an id without inserting the matching constructor argument at the same
        // place shifts every later view into the wrong field.
        final int[] ids = {R.id.toolbar, R.id.imageContainer, R.id.gpuImageView, R.id.sourceImageView, R.id.originalImageView,
                R.id.compareButton, R.id.cropLayout, R.id.overlayContainer, R.id.optionsPager, R.id.optionsTabs, R.id.optionsPanelContainer};
        // Every id is checked before anything is built, and the first absent id in array order is
        // the one reported. For example, if both optionsTabs and optionsPanelContainer are gone,
        // the message names optionsTabs.
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // Each findViewById result is cast to its parameter's type through generic inference. A
        // view whose id matches but whose class does not throws ClassCastException here, not a
        // missing-view error.
        return new EditorBinding((CoordinatorLayout) root, root.findViewById(ids[0]), root.findViewById(ids[1]), root.findViewById(ids[2]),
                root.findViewById(ids[3]), root.findViewById(ids[4]), root.findViewById(ids[5]), root.findViewById(ids[6]),
                root.findViewById(ids[7]), root.findViewById(ids[8]), root.findViewById(ids[9]), root.findViewById(ids[10]));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
