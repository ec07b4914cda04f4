package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * A toolbar inside a FrameLayout root.
 */
public final class ToolbarContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final Toolbar toolbar;

    public ToolbarContainerBinding(@NonNull final FrameLayout root, @NonNull final Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
