package listeners;

import android.view.View;

import com.zendania.android.R;
import com.zendania.android.ui.fragment.PhotoPagerFragment;

/**
 * Kind 2: the buttons on the photo pager's full-screen viewer do what the pager's own buttons do
 * (premium, share, save or open in VR); back and the label close the viewer first.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OverlayClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            return;
        }
        PhotoPagerFragment fragment = (PhotoPagerFragment) target;
        int id = view.getId();
        if (id == R.id.share) {
            fragment.onShareClick(view);
            return;
        }
        if (id == R.id.save) {
            fragment.onSaveClick(view);
            return;
        }
        if (fragment.imageViewer != null) {
            fragment.imageViewer.onDismiss();
        }
        if (id == R.id.getPro) {
            fragment.onGetPremiumClick();
        } else if (id == R.id.label) {
            // The label offers the 360 view of a VR photo, or the subscription for a pro one.
            fragment.onSaveClick(null);
        }
    }
}
