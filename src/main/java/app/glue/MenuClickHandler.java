package app.glue;

import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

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
 * Shared adapter: each method casts target to the type its interface expects.
 */
public final class MenuClickHandler implements d1_2.j_2.b_2, lk.a_2.a_3, eq.f_2, androidx.appcompat.widget.x0_2.a_2
{
	public final Object target;

	public MenuClickHandler(Object obj) {
		this.target = obj;
	}

	@Override
	public final void a(pq.c_2.a_2 emitter) {
		((ik.b0_2) this.target).a.a = new EditorMenuClickHandler(emitter);
	}

	@Override
	public final void b(lk.b_2 provider) {
		zi.c_2 nativeComponent = (zi.c_2) this.target;
		// Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for the
		// tag.
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
		}
		nativeComponent.b.set((zi.a_2) provider.get());
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		PhotoPagerFragment photoPagerFragment = (PhotoPagerFragment) this.target;
		int i = PhotoPagerFragment.DEFAULT_PHOTO_ID;
		// Any exception here, such as a bad index or a failed cast, is swallowed, so a failing
		// click does nothing.
		try {
			// The page fragment is looked up before the item id is checked, so a missing page
			// aborts every menu action.
			PhotoFragment photoFragment = (PhotoFragment) photoPagerFragment.adapter.fragments.get(photoPagerFragment.pager.getCurrentItem());
			int itemId = menuItem.getItemId();
			if (itemId != R.id.create_card) {
				int i2 = R.id.share;
				if (itemId != i2) {
					if (itemId == R.id.share_impression) {
						FirebaseAnalytics analytics = photoPagerFragment.activity.getAnalytics();
						if (analytics != null) {
							analytics.a(null, "photo_menu_impression_click");
						}
						String str = "photoId=" + photoPagerFragment.photoId;
						List<PhotoModel> list = photoPagerFragment.photos;
						if (list != null) {
							// Once the photo list is loaded, the current entry's text replaces the
							// photoId fallback as feedback context.
							str = list.get(photoPagerFragment.currentIndex).toString();
						}
						photoPagerFragment.activity.replaceFragment(FeedbackFragment.createFeedback(str));
					}
				} else {
					FirebaseAnalytics analytics2 = photoPagerFragment.activity.getAnalytics();
					if (analytics2 != null) {
						analytics2.a(null, "photo_menu_share_click");
					}
					photoFragment.share();
				}
			} else if (photoPagerFragment.isPremium || !photoPagerFragment.photos.get(photoPagerFragment.currentIndex).isPro()) {
				UserActivity userActivity = (UserActivity) photoPagerFragment.activity;
				String urlProMini = photoPagerFragment.photos.get(photoPagerFragment.currentIndex).getUrlProMini();
				Uri uri = null;
				// Without a mini URL, the template screen is opened with a null uri.
				if (urlProMini != null) {
					int templateDefault = CardTemplateSelectionFragment.DEFAULT_TEMPLATE;
					uri = Uri.parse(urlProMini);
				}
				userActivity.replaceFragment(CardTemplateSelectionFragment.newInstance(uri));
			} else {
				UserActivity userActivity2 = (UserActivity) photoPagerFragment.activity;
				userActivity2.replaceFragment(SubscriptionFragment.create(userActivity2, "photo"));
			}
		} catch (Exception ignored) {
		}
		// Always returns false, even when the click was handled.
		return false;
	}
}
