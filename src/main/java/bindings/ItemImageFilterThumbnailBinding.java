/*
 * Holds the views of one filter thumbnail row as typed fields, with the ConstraintLayout as the
 * root that getRoot returns.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_image_filter_thumbnail: the thumbnail, its label, the pro badge and the slider icon
 * of the selected row.
 */
public final class ItemImageFilterThumbnailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView badgePro;
    @NonNull
    public final ImageView imageSlider;
    @NonNull
    public final ImageView imageThumb;
    @NonNull
    public final TextView textView;

    public ItemImageFilterThumbnailBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView badgePro, @NonNull final ImageView imageSlider, @NonNull final ImageView imageThumb, @NonNull final TextView textView) {
        this.root = root;
        this.badgePro = badgePro;
        this.imageSlider = imageSlider;
        this.imageThumb = imageThumb;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
