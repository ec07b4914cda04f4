/*
 * Inflates the crop options panel and binds its eleven child views and the root into one object.
 * inflate first proves every id exists, so a layout missing one fails at once with that id's
 * resource name. It then fetches each view again and passes them in array order to the
 * constructor.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;
import com.zendania.android.R;

/**
 * Views of fragment_crop_options, under the one-letter names CropOptionsPanelFragment uses: b flip
 * horizontally, c flip vertically, d rotate by 90, e straighten (rotate mode), f apply, g reset
 * the crop, h close, i reset the angle, j the aspect-ratio presets, k the rotate wheel, l the angle
 * text.
 */
public final class CropEvent implements ViewBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final ImageView b;
    @NonNull
    public final ImageView c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final ImageView e;
    @NonNull
    public final ImageView f;
    @NonNull
    public final ImageView g;
    @NonNull
    public final ImageView h;
    @NonNull
    public final ImageView i;
    @NonNull
    public final RecyclerView j;
    @NonNull
    public final HorizontalProgressWheelView k;
    @NonNull
    public final TextView l;

    /**
     * The argument order is the binding contract: inflate passes ids[0] as b through ids[10] as l.
     * Reordering the parameters or the id array would still compile but swap views of the same
     * type, such as the eight ImageViews.
     */
    public CropEvent(@NonNull ConstraintLayout a, @NonNull ImageView b, @NonNull ImageView c, @NonNull ImageView d, @NonNull ImageView e,
            @NonNull ImageView f, @NonNull ImageView g, @NonNull ImageView h, @NonNull ImageView i, @NonNull RecyclerView j,
            @NonNull HorizontalProgressWheelView k, @NonNull TextView l) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
    }

    @NonNull
    public static CropEvent inflate(@NonNull final LayoutInflater layoutInflater, final ViewGroup parent, final boolean attachToParent) {
        // The view is inflated detached and added by hand below, so with attachToParent true the
        // parent must not be null.
        final View root = layoutInflater.inflate(R.layout.fragment_crop_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        final int[] ids = {R.id.buttonFlipHorizontal, R.id.buttonFlipVertical, R.id.buttonRotate, R.id.buttonStraighten,
                R.id.buttonApply, R.id.buttonReset, R.id.buttonSheetClose, R.id.buttonResetAngle, R.id.recyclerAspectRatios,
                R.id.rotateWheel, R.id.textAngle};
        // Every id is checked before any view is kept, and the exception names the first missing
        // id in array order. For example, a missing buttonRotate is reported ahead of a missing
        // buttonApply.
        for (int id : ids) {
            if (ViewBindings.findChildViewById(root, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. Each
        // findViewById result takes its parameter's type by inference, so a view of the wrong type
        // also fails here.
        return new CropEvent((ConstraintLayout) root, root.findViewById(ids[0]), root.findViewById(ids[1]), root.findViewById(ids[2]),
                root.findViewById(ids[3]), root.findViewById(ids[4]), root.findViewById(ids[5]), root.findViewById(ids[6]),
                root.findViewById(ids[7]), root.findViewById(ids[8]), root.findViewById(ids[9]), root.findViewById(ids[10]));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.a;
    }
}
