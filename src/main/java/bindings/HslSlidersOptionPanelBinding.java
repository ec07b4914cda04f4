/*
 * Inflates the one-slider sheet layout and binds its close and reset buttons, level slider and
 * title, checking every required id before building the object. Only four of the layout's views
 * are bound; the apply button that IntensityEvent takes from the same layout is left out.
 * MultiSliderEvent does the same work with the same ids.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendania.android.R;
import com.zendania.android.photoeditor.widget.CustomSlider;

/**
 * Views of the level panel of the first editor screen (the one-slider sheet layout): close and
 * reset buttons, the level slider and the title.
 */
public final class HslSlidersOptionPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView resetButton;
    @NonNull
    public final CustomSlider levelBar;
    @NonNull
    public final TextView titleText;

    public HslSlidersOptionPanelBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView closeButton, @NonNull final ImageView resetButton, @NonNull final CustomSlider levelBar, @NonNull final TextView titleText) {
        this.root = root;
        this.closeButton = closeButton;
        this.resetButton = resetButton;
        this.levelBar = levelBar;
        this.titleText = titleText;
    }

    @NonNull
    public static HslSlidersOptionPanelBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attachToParent false, so the root is added to parent only on request. A
        // true flag with a null parent fails at addView.
        final View root = layoutInflater.inflate(R.layout.bottom_sheet_tool_options_intensity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The array order is the constructor's order: index 0 becomes closeButton, 1 resetButton,
        // 2 levelBar and 3 titleText.
        final int[] ids = {R.id.buttonSheetClose, R.id.buttonReset, R.id.levelBar, R.id.textBottomSheetDescription};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // Each view is looked up a second time. The loop above has already shown that none of them
        // is missing.
        return new HslSlidersOptionPanelBinding((ConstraintLayout) root, root.findViewById(ids[0]), root.findViewById(ids[1]), root.findViewById(ids[2]), root.findViewById(ids[3]));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
