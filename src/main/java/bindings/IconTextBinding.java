/*
 * Binds an icon and a text label found inside a view the caller has already inflated, whose root
 * must be a ConstraintLayout. bind looks up imageIcon and then textView. The first one missing
 * ends in a NullPointerException naming it, so a returned binding always holds both views.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendania.android.R;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final ConstraintLayout root;

    public IconTextBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView iconView, @NonNull final TextView labelText) {
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @NonNull
    public static IconTextBinding bind(@NonNull final View rootView) {
        // missingId is updated before each lookup so the throw below reports the failing id. If
        // imageIcon is found but textView is not, the message names textView.
        int missingId = R.id.imageIcon;
        final ImageView iconView = ViewBindings.findChildViewById(rootView, missingId);
        if (iconView != null) {
            missingId = R.id.textView;
            final TextView labelText = ViewBindings.findChildViewById(rootView, missingId);
            if (labelText != null) {
                return new IconTextBinding((ConstraintLayout) rootView, iconView, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
