/*
 * Inflates the HSV colour sheet and binds its band list, three sliders and three buttons into one
 * object. inflate proves all seven ids exist before it builds the binding. A layout change that
 * drops an id therefore fails at inflation with that id's resource name, not later when the field
 * is used.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendania.android.R;
import com.zendania.android.photoeditor.widget.CustomSlider;

/**
 * Views of bottom_sheet_tool_options_hsv: the colour band list, a hue, a saturation and a value
 * slider, and the confirm, cancel and reset buttons.
 */
public final class HsvPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView bandList;
    @NonNull
    public final CustomSlider hueSlider;
    @NonNull
    public final CustomSlider saturationSlider;
    @NonNull
    public final CustomSlider valueSlider;
    @NonNull
    public final ImageView confirmButton;
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final ImageView resetButton;

    /**
     * The parameters follow the order of the id array in inflate. The three sliders share one
     * type, so swapping two array entries would compile and bind the wrong slider.
     */
    public HsvPanelBinding(@NonNull final ConstraintLayout root, @NonNull final RecyclerView bandList, @NonNull final CustomSlider hueSlider, @NonNull final CustomSlider saturationSlider, @NonNull final CustomSlider valueSlider, @NonNull final ImageView confirmButton, @NonNull final ImageView cancelButton, @NonNull final ImageView resetButton) {
        this.root = root;
        this.bandList = bandList;
        this.hueSlider = hueSlider;
        this.saturationSlider = saturationSlider;
        this.valueSlider = valueSlider;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.resetButton = resetButton;
    }

    @NonNull
    public static HsvPanelBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached and added by hand below, so attachToParent true needs a non-null
        // parent.
        final View root = layoutInflater.inflate(R.layout.bottom_sheet_tool_options_hsv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Ids map to fields by position: buttonApply becomes confirmButton and buttonSheetClose
        // becomes cancelButton.
        final int[] ids = {R.id.recyclerBands, R.id.sliderHue, R.id.sliderSaturation, R.id.sliderValue, R.id.buttonApply, R.id.buttonSheetClose, R.id.buttonReset};
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // The cast to ConstraintLayout fails if the layout root is another type. Each lookup
        // result is cast to its parameter's type.
        return new HsvPanelBinding((ConstraintLayout) root, root.findViewById(ids[0]), root.findViewById(ids[1]), root.findViewById(ids[2]),
                root.findViewById(ids[3]), root.findViewById(ids[4]), root.findViewById(ids[5]), root.findViewById(ids[6]));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
