/*
 * Inflates fragment_gradient_options and binds three buttons, a level slider, two recycler lists
 * and a description label under a ConstraintLayout root. Lookups go through
 * DisplayHelper.findViewRecursively in a chain of nested checks. Each success advances a shared id
 * variable before the next lookup, and any failure falls through to one throw at the end, so the
 * exception names the first view not found. Only when every check passes does control reach the
 * constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zendania.android.R;
import com.zendania.android.photoeditor.widget.CustomSlider;

import app.view.DisplayHelper;

public final class GradientOptionsBinding implements ViewBinding {
    @NonNull
    public final ImageView applyButton;
    @NonNull
    public final RecyclerView blendModesList;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RecyclerView gradientsList;
    @NonNull
    public final CustomSlider levelBar;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView resetButton;

    public GradientOptionsBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView applyButton, @NonNull final ImageView resetButton, @NonNull final ImageView closeButton, @NonNull final CustomSlider levelBar, @NonNull final RecyclerView blendModesList, @NonNull final RecyclerView gradientsList, @NonNull final TextView descriptionText) {
        this.root = root;
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.closeButton = closeButton;
        this.levelBar = levelBar;
        this.blendModesList = blendModesList;
        this.gradientsList = gradientsList;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static GradientOptionsBinding inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // The tree is inflated with parent for its layout params but not attached. It is added
        // below only if attachToParent is true, which then needs a non-null parent.
        final View inflate = layoutInflater.inflate(R.layout.fragment_gradient_options, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.buttonApply;
        // Each result is cast to its expected widget class before the null test. A view with the
        // right id but the wrong class throws ClassCastException, not the missing-view error.
        final ImageView imageView = (ImageView) DisplayHelper.findViewRecursively(inflate, R.id.buttonApply);
        if (imageView != null) {
            missingId = R.id.buttonPlaceholder;
            // A Space with id buttonPlaceholder is required; without it the method throws, naming
            // buttonPlaceholder.
            if ((Space) DisplayHelper.findViewRecursively(inflate, R.id.buttonPlaceholder) != null) {
                missingId = R.id.buttonReset;
                final ImageView imageView2 = (ImageView) DisplayHelper.findViewRecursively(inflate, R.id.buttonReset);
                if (imageView2 != null) {
                    missingId = R.id.buttonSheetClose;
                    final ImageView imageView3 = (ImageView) DisplayHelper.findViewRecursively(inflate, R.id.buttonSheetClose);
                    if (imageView3 != null) {
                        missingId = R.id.levelBar;
                        final CustomSlider customSlider = (CustomSlider) DisplayHelper.findViewRecursively(inflate, R.id.levelBar);
                        if (customSlider != null) {
                            missingId = R.id.recyclerBlendModes;
                            final RecyclerView recyclerView = (RecyclerView) DisplayHelper.findViewRecursively(inflate, R.id.recyclerBlendModes);
                            if (recyclerView != null) {
                                missingId = R.id.recyclerGradients;
                                final RecyclerView recyclerView2 = (RecyclerView) DisplayHelper.findViewRecursively(inflate, R.id.recyclerGradients);
                                if (recyclerView2 != null) {
                                    missingId = R.id.textBottomSheetDescription;
                                    final TextView textView = (TextView) DisplayHelper.findViewRecursively(inflate, R.id.textBottomSheetDescription);
                                    if (textView != null) {
                                        // Argument order must match the constructor: apply, reset,
                                        // close, slider, blend modes list, gradients list,
                                        // description. Swapping the two RecyclerViews would
                                        // compile but bind each list to the other's field.
                                        return new GradientOptionsBinding((ConstraintLayout)inflate, imageView, imageView2, imageView3, customSlider, recyclerView, recyclerView2, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if buttonApply, buttonPlaceholder and buttonReset are found but
        // buttonSheetClose is not, missingId was set to buttonSheetClose just before its lookup,
        // so that name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
