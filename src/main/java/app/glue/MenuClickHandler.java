/*
 * Handles the photo pager's popup menu by dispatching on the item id. The choices are to create a
 * card, share the current photo, or open a feedback screen describing it; share and feedback log
 * an analytics event first. The current photo fragment and the photo at currentIndex come from the
 * PhotoPagerFragment target. Card creation needs isPremium or a non-pro photo; otherwise the
 * subscription screen opens instead.
 */
package app.glue;

import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.FeedbackFragment;
import com.zendania.android.ui.fragment.PhotoFragment;
import com.zendania.android.ui.fragment.PhotoPagerFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import java.util.List;

/**
 * The photo pager's overflow menu: target is the PhotoPagerFragment.
 */
public final class MenuClickHandler implements PopupMenu.OnMenuItemClickListener
{
	public final Object target;

	public MenuClickHandler(Object obj) {
		this.target = obj;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		PhotoPagerFragment photoPagerFragment = (PhotoPagerFragment) this.target;
		int i = PhotoPagerFragment.DEFAULT_PHOTO_ID;
		try {
			// The fragment is fetched before the id check, so a failed lookup here ends the whole
			// click in the catch below and no item is handled.
			PhotoFragment photoFragment = (PhotoFragment) photoPagerFragment.adapter.fragments.get(photoPagerFragment.pager.getCurrentItem());
			int itemId = menuItem.getItemId();
			if (itemId != R.id.create_card) {
				int i2 = R.id.share;
				if (itemId != i2) {
					if (itemId == R.id.share_impression) {
						FirebaseAnalytics analytics = photoPagerFragment.activity.getAnalytics();
						if (analytics != null) {
							analytics.logEvent("photo_menu_impression_click", null);
						}
						// Falls back to the photo id when no photos list is loaded; with a list,
						// the current PhotoModel's toString describes the photo instead.
						String str = "photoId=" + photoPagerFragment.photoId;
						List<PhotoModel> list = photoPagerFragment.photos;
						if (list != null) {
							str = list.get(photoPagerFragment.currentIndex).toString();
						}
						photoPagerFragment.activity.replaceFragment(FeedbackFragment.createFeedback(str));
					}
				} else {
					FirebaseAnalytics analytics2 = photoPagerFragment.activity.getAnalytics();
					if (analytics2 != null) {
						analytics2.logEvent("photo_menu_share_click", null);
					}
					photoFragment.share();
				}
			} else if (photoPagerFragment.isPremium || !photoPagerFragment.photos.get(photoPagerFragment.currentIndex).isPro()) {
				UserActivity userActivity = (UserActivity) photoPagerFragment.activity;
				String urlProMini = photoPagerFragment.photos.get(photoPagerFragment.currentIndex).getUrlProMini();
				Uri uri = null;
				// Without a mini URL the template screen opens with a null URI.
				if (urlProMini != null) {
					int templateDefault = CardTemplateSelectionFragment.DEFAULT_FLAGS;
					uri = Uri.parse(urlProMini);
				}
				userActivity.replaceFragment(CardTemplateSelectionFragment.newInstance(uri));
			} else {
				UserActivity userActivity2 = (UserActivity) photoPagerFragment.activity;
				userActivity2.replaceFragment(SubscriptionFragment.create(userActivity2, "photo"));
			}
		} catch (Exception ignored) {
		}
		// Returns false for every item, handled or not, and any exception thrown above is
		// swallowed.
		return false;
	}
}
