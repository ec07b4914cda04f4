/*
 * Holds the six views of the temperature sheet as typed fields so a screen can reach them
 * directly. There is no inflate here, so the caller must find the views and pass them to the
 * constructor. getRoot hands back the ConstraintLayout as the view to show.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendania.android.photoeditor.widget.CustomSlider;

/**
 * Views of bottom_sheet_tool_options_temperature: apply, reset and close buttons, the level slider
 * and the title.
 */
public final class BottomSheetToolOptionsTemperatureBinder implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView buttonApply;
    @NonNull
    public final ImageView buttonReset;
    @NonNull
    public final ImageView buttonSheetClose;
    @NonNull
    public final CustomSlider levelBar;
    @NonNull
    public final TextView textBottomSheetDescription;

    public BottomSheetToolOptionsTemperatureBinder(@NonNull final ConstraintLayout root, @NonNull final ImageView buttonApply, @NonNull final ImageView buttonReset, @NonNull final ImageView buttonSheetClose, @NonNull final CustomSlider levelBar, @NonNull final TextView textBottomSheetDescription) {
        this.root = root;
        this.buttonApply = buttonApply;
        this.buttonReset = buttonReset;
        this.buttonSheetClose = buttonSheetClose;
        this.levelBar = levelBar;
        this.textBottomSheetDescription = textBottomSheetDescription;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
