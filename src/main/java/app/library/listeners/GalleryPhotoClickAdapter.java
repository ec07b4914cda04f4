/*
 * Handles clicks on gallery photo items: the view's tag holds the PhotoModel, a PhotoClickEvent is
 * posted on the default EventBus, then the activity shows a subscription screen or card template
 * selection.
 */
package app.library.listeners;

import android.net.Uri;
import android.view.View;

import app.events.PhotoClickEvent;
import app.ui.NavigationActivity;

import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import org.greenrobot.eventbus.EventBus;

public final class GalleryPhotoClickAdapter extends PhotoGalleryAdapter {

    public GalleryPhotoClickAdapter(NavigationActivity activity) {
        super(activity);
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        // Views whose tag is missing or is not a PhotoModel are ignored, and no event is posted.
        if (tag instanceof PhotoModel) {
            PhotoModel gphoto = ((PhotoModel) tag);

            EventBus.getDefault().post(new PhotoClickEvent(gphoto));

            // A pro photo opens the subscription screen, passing "photo", unless the inherited
            // isPremium flag is set; otherwise a missing mini URL passes a null Uri instead of
            // being parsed.
            if (gphoto.isPro() && !isPremium) {
                activity.replaceFragment(SubscriptionFragment.create(activity, "photo"));
            } else {
                String url = gphoto.getUrlProMini();
                activity.replaceFragment(CardTemplateSelectionFragment.newInstance(url != null ? Uri.parse(url) : null));
            }
        }
    }
}
