/*
 * Wraps the views of the fragment_camera layout in one object that holds a final reference to
 * each. inflate creates the view tree and passes its root to bind. bind finds every required child
 * by id, stops at the first one that is absent, and casts each found view to the type of its
 * field. Callers reach the root through getRoot and the children through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zendania.android.R;

/**
 * View binding of fragment_camera: the camera preview, its controls and the capture progress.
 */
public final class FragmentCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View flipButton;
    @NonNull
    public final ImageView flashButton;
    @NonNull
    public final View focusIndicator;
    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final ImageView previewFreeze;
    @NonNull
    public final LottieAnimationView progressAnimation;
    @NonNull
    public final View shutterButton;
    @NonNull
    public final ImageView shutterIcon;
    @NonNull
    public final Toolbar toolbar;

    private FragmentCameraBinding(@NonNull ConstraintLayout rootView, @NonNull View flipButton,
                                  @NonNull ImageView flashButton, @NonNull View focusIndicator,
                                  @NonNull PreviewView previewView, @NonNull ImageView previewFreeze,
                                  @NonNull LottieAnimationView progressAnimation, @NonNull View shutterButton,
                                  @NonNull ImageView shutterIcon, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.flipButton = flipButton;
        this.flashButton = flashButton;
        this.focusIndicator = focusIndicator;
        this.previewView = previewView;
        this.previewFreeze = previewFreeze;
        this.progressAnimation = progressAnimation;
        this.shutterButton = shutterButton;
        this.shutterIcon = shutterIcon;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated without a parent link and attached afterwards only when asked, so
     * bind always receives the layout's own root. When attachToParent is true, parent must not be
     * null, because parent.addView would then throw.
     */
    @NonNull
    public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout root; with true it would return
        // parent, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraBinding bind(@NonNull View rootView) {
        // The position of each id in this array is the index used for views below and the place of
        // its argument in the constructor call. Reordering one without the others would assign
        // views to the wrong fields.
        int[] ids = {R.id.flipButton, R.id.flashButton, R.id.focusIndicator, R.id.previewView, R.id.previewFreeze,
                R.id.progressAnimation, R.id.shutterButton, R.id.shutterIcon, R.id.toolbar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // For example, if the layout has no shutterButton, the loop stops at i = 6 and the
            // message carries that id's resource name. No binding is created in that case.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Each cast must match the view's type in the layout, and the root must be a
        // ConstraintLayout, or a ClassCastException is thrown here.
        return new FragmentCameraBinding((ConstraintLayout) rootView, views[0], (ImageView) views[1], views[2],
                (PreviewView) views[3], (ImageView) views[4], (LottieAnimationView) views[5], views[6],
                (ImageView) views[7], (Toolbar) views[8]);
    }
}
