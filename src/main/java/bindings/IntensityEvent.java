/*
 * Inflates the intensity sheet and binds its apply, reset and close buttons, slider and title.
 * Unlike loop-based bindings such as CropEvent, it looks each view up only once, in a fixed order.
 * It stops at the first view that is missing, so the error names exactly that id.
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
 * Views of bottom_sheet_tool_options_intensity, the one-slider sheet of presets and adjustment
 * tools: apply, reset and close buttons, the slider and the title.
 */
public final class IntensityEvent implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView applyButton;
    @NonNull
    public final ImageView resetButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final CustomSlider slider;
    @NonNull
    public final TextView titleText;

    /**
     * Only stores the references. The checks happen in inflate, so a direct caller must supply
     * views that really exist.
     */
    public IntensityEvent(@NonNull final ConstraintLayout root, @NonNull final ImageView applyButton, @NonNull final ImageView resetButton, @NonNull final ImageView closeButton, @NonNull final CustomSlider slider, @NonNull final TextView titleText) {
        this.root = root;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.closeButton = closeButton;
        this.slider = slider;
        this.titleText = titleText;
    }

    @NonNull
    public static IntensityEvent inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // The root is inflated unattached and added only on request. A true flag with a null
        // parent fails at addView before any lookup.
        final View root = layoutInflater.inflate(R.layout.bottom_sheet_tool_options_intensity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // missingId always holds the id of the latest lookup, so when the chain breaks it names
        // the view that was not found. For example, with no buttonReset the message names
        // buttonReset, and buttonSheetClose is never searched.
        int missingId = R.id.buttonApply;
        final ImageView applyButton = ViewBindings.findChildViewById(root, missingId);
        if (applyButton != null) {
            missingId = R.id.buttonReset;
            final ImageView resetButton = ViewBindings.findChildViewById(root, missingId);
            if (resetButton != null) {
                missingId = R.id.buttonSheetClose;
                final ImageView closeButton = ViewBindings.findChildViewById(root, missingId);
                if (closeButton != null) {
                    missingId = R.id.levelBar;
                    final CustomSlider slider = ViewBindings.findChildViewById(root, missingId);
                    if (slider != null) {
                        missingId = R.id.textBottomSheetDescription;
                        final TextView titleText = ViewBindings.findChildViewById(root, missingId);
                        if (titleText != null) {
                            // Reached only when all five lookups succeed. The views found above
                            // are passed straight in, with no second search.
                            return new IntensityEvent((ConstraintLayout) root, applyButton, resetButton, closeButton, slider, titleText);
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here. getResourceName turns the int id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
