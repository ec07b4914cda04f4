package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.view.UCropView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Editor screen views under a CoordinatorLayout root: image, crop view, pager with tabs, toolbar
 * controls and two frame containers. Constructor argument order differs from field order, so match
 * arguments by name.
 */
public final class EditorBinding implements ViewBinding {
    @NonNull
    public final ImageView applyButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final UCropView cropView;
    @NonNull
    public final Group group;
    @NonNull
    public final GPUImageView imageView;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final FrameLayout topContainer;

    public EditorBinding(@NonNull final CoordinatorLayout root, @NonNull final FrameLayout topContainer, @NonNull final FrameLayout bottomContainer, @NonNull final GPUImageView imageView, @NonNull final ImageView backButton, @NonNull final TextView titleText, @NonNull final ViewPager2 pager, @NonNull final TabLayout tabLayout, @NonNull final ImageView applyButton, @NonNull final Group group, @NonNull final Toolbar toolbar, @NonNull final UCropView cropView) {
        this.root = root;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.imageView = imageView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.applyButton = applyButton;
        this.group = group;
        this.toolbar = toolbar;
        this.cropView = cropView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.root;
    }
}
