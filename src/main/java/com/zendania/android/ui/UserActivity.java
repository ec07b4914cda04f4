/*
 * Hosts the main screen: a bottom navigation bar over one content container whose fragment is
 * swapped by tab taps, incoming intents and deep links, and EventBus events from the editor
 * screens. Tab changes all funnel into showTab, which keeps selectedTabId to tell a re-tap from a
 * switch. navigateToTab either lets the bar's selection listener call showTab with a back-stack
 * reset, or detaches the listener and calls showTab directly. handleIntent runs from
 * handleLaunchIntent and on each new intent, maps extras and URIs to fragments, and falls back to
 * the first tab. onStart and onStop share a stored timestamp that decides when the biometric lock
 * shows, and updateSystemBars restyles the window and bar for whatever fragment is current.
 */
package com.zendania.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsflyer.AppsFlyerLib;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.gson.Gson;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.CardResultFragment;
import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.model.NotificationModel;
import com.zendania.android.model.config.ImageDisplayParameters;
import com.zendania.android.model.library.LibraryItemModel;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.photoeditor.CameraFragment;
import com.zendania.android.photoeditor.DeviceGalleryFragment;
import com.zendania.android.photoeditor.PhotoEditorFragment;
import com.zendania.android.photoeditor.PhotoEditorFragment2;
import com.zendania.android.photoeditor.PhotoEditorResultCommand;
import com.zendania.android.photoeditor.TemplateEditorResultCommand;
import com.zendania.android.photoeditor.UserSubscriptionObserver;
import com.zendania.android.photoeditor.event.PhotoEditorNavigationEvent;
import com.zendania.android.ui.fragment.AboutPremiumFragment;
import com.zendania.android.ui.fragment.BannerFragment;
import com.zendania.android.ui.fragment.LibraryFragment;
import com.zendania.android.ui.fragment.LibrarySearchFragment;
import com.zendania.android.ui.fragment.ModelFragment;
import com.zendania.android.ui.fragment.ModelsFragment;
import com.zendania.android.ui.fragment.NotificationFragment;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;
import com.zendania.android.ui.fragment.PhotoListFragment;
import com.zendania.android.ui.fragment.PhotoPagerFragment;
import com.zendania.android.ui.fragment.PhotoPickerFragment;
import com.zendania.android.ui.fragment.PhotoSearchFragment;
import com.zendania.android.ui.fragment.PhotoSeriesFragment;
import com.zendania.android.ui.fragment.PostFragment;
import com.zendania.android.ui.fragment.PostsListFragment;
import com.zendania.android.ui.fragment.StoriesFragment;
import com.zendania.android.ui.fragment.StoryFragment;
import com.zendania.android.ui.fragment.settings.SettingsFragment;
import com.zendania.android.ui.fragment.subscription.SpecialOfferFragment;
import com.zendania.android.ui.fragment.subscription.Subscription101Fragment;
import com.zendania.android.ui.fragment.subscription.Subscription11Fragment;
import com.zendania.android.ui.fragment.subscription.Subscription15Fragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import app.ui.BaseFragment;
import app.ui.NavigationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import config.RemoteConfig;

import analytics.AnalyticsEvent;
import events.SearchQueryEvent;

import helpers.AnalyticsHelper;
import helpers.NavigationHelper;
import helpers.PhotoEditorHelper;
import helpers.SubscriptionHelper;

import app.ui.callbacks.UserBackStackListener;
import app.ui.callbacks.UserRetryClickListener;

import app.prefs.AppPrefs;
import app.prefs.TimePrefs;

import config.LocalizedStrings;

import app.share.IntentHelper;

import viewmodel.PhotoEditorViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Acts as the bar's selection listener and as the favorites source for library items; both roles
 * are served by this activity's own methods further down.
 */
public class UserActivity
		extends NavigationActivity
		implements BottomNavigationView.OnNavigationItemSelectedListener, LibraryItemModel.DataProvider {

	/**
	 * These four views are filled by ButterKnife.bind in onCreate, after setContentView, and stay
	 * null before that call.
	 */
	@BindView(R.id.bottomNavigation)  public BottomNavigationViewEx bottomNavigation;
	@BindView(R.id.bottomNavigationLayout)  public View bottomNavigationLayout;
	/**
	 * Covers the content while the biometric lock is up; showBiometricPrompt makes it visible and
	 * gives it a UserRetryClickListener built with this activity, and a successful authentication
	 * hides it.
	 */
	@BindView(R.id.lockView)  public View lockView;
	@BindView(R.id.layout)  public View layout;

	/**
	 * Read from the activitySingleFragmentMode extra in handleIntent; when true, back on the last
	 * stack entry gets default handling instead of going to the photo tab.
	 */
	public boolean singleFragmentMode = false;
	/**
	 * Cleared when the prompt opens and set on success, or in onStart when the interval has not
	 * passed; onStop only refreshes the lock timestamp while this is true.
	 */
	public boolean biometricUnlocked = false;
	public boolean launchMainFragmentCreated = false;
	public boolean launchCategoryFragmentCreated = false;
	/** Set from the headers of the subscription sync's answer (X-Subscription-Valid, X-Server-Safe). */
	public boolean subscriptionValid = false;
	public boolean serverSafe = false;
	/**
	 * Bar item id of the tab that showTab last built, or -1 for none; setting it to -1 makes the
	 * next showTab call rebuild the fragment even for the tab already selected.
	 */
	public int selectedTabId = -1;

	public PhotoEditorViewModel photoEditorViewModel;
	public AnalyticsHelper analyticsHelper;
	public NavigationHelper navigationHelper;
	public SubscriptionHelper subscriptionHelper;
	public PhotoEditorHelper photoEditorHelper;
	public RemoteConfig remoteConfig;
	public ImageDisplayParameters imageDisplayParameters;
	public StoryModel storyModel;

	/**
	 * Maps a tab number to its bar item id in bar order: 1 photo, 2 posts, 3 stories, 4 models, 5
	 * settings; any other number, such as 0 or 6, falls back to the photo item.
	 */
	public static int tabToMenuId(int menuId) {
		switch (menuId) {
			case 1:
				return R.id.photo;
			case 2:
				return R.id.posts;
			case 3:
				return R.id.stories;
			case 4:
				return R.id.models;
			case 5:
				return R.id.settings;
			default:
				return R.id.photo;
		}
	}

	/**
	 * Scans the bar's menu for the item with this id and returns its index; when no item matches,
	 * or the scan throws because the bar is not bound, it returns 0, so callers land on the first
	 * item.
	 */
	public final int findMenuPosition(int menuId) {
		try {
			for (int i = 0; i < bottomNavigation.getMenu().size(); i++) {
				if (bottomNavigation.getMenu().getItem(i).getItemId() == menuId) {
					return i;
				}
			}
		}
		catch (Exception ignored) {}
		return 0;
	}public final AnalyticsHelper getAnalyticsHelper() {
    // Created on first call and reused afterwards; onDestroy releases it only if it was created.
    if (analyticsHelper == null) {
        analyticsHelper = new AnalyticsHelper();
    }
    return analyticsHelper;
}

public final NavigationHelper getNavigationHelper() {
    if (navigationHelper == null) {
        navigationHelper = new NavigationHelper();
    }
    return navigationHelper;
}

public final PhotoEditorHelper getPhotoEditorHelper() {
    if (photoEditorHelper == null) {
        photoEditorHelper = new PhotoEditorHelper();
    }
    return photoEditorHelper;
}

public final RemoteConfig getRemoteConfig() {
    if (remoteConfig == null) {
        // Shared singleton; onCreate also assigns this field directly, so after onCreate the
        // getter just returns it.
        remoteConfig = RemoteConfig.getInstance();
    }
    return remoteConfig;
}

public final SubscriptionHelper getSubscriptionHelper() {
    if (subscriptionHelper == null) {
        subscriptionHelper = new SubscriptionHelper();
    }
    return subscriptionHelper;
}

@Override
public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // Returning true lets the bar mark the tapped item as selected; showTab runs with reset, so a
    // tab switch clears the back stack first.
    showTab(item.getItemId(), true);
    return true;
}

public final void showTab(final int tabId, boolean reset)
{
    // The check, the fragment swap and the update of selectedTabId happen under the activity's
    // monitor, so they change together.
    synchronized(this)
    {
        // If the tapped item is already selected, handle re-tap action
        if (selectedTabId == tabId) {
            // A re-tap only asks the shown fragment to reload through onResumeData; if the content
            // is missing or not a BaseFragment, the cast fails and the tap does nothing. This
            // check comes before reset, so a reset request for the selected tab keeps the back
            // stack.
            try {
                ((BaseFragment) getSupportFragmentManager().findFragmentById(R.id.content)).onResumeData();
            }
            catch (Exception ignored) {
            }
            return;
        }

        // If reset is true, clear the fragment back stack and the image memory caches
        if (reset) {
            try {
                // Popping with a null name and the inclusive flag removes every entry, so the new
                // tab fragment starts on an empty stack.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            catch (Exception ignored) {}

            selectedTabId = -1;

            ImagePipelineFactory imagePipelineFactory = ImagePipelineFactory.getInstance();
            Preconditions.checkNotNull(imagePipelineFactory, "ImagePipelineFactory was not initialized!");
            ImagePipeline imagePipeline = imagePipelineFactory.getImagePipeline();
            // Drops the image pipeline's in-memory decoded images along with the discarded
            // screens; checkNotNull throws if the factory was never initialized, and nothing in
            // this method catches it.
            imagePipeline.clearMemoryCaches();
        }

        FirebaseAnalytics firebaseAnalytics;

        // Switch based on the tapped tabId and show the corresponding fragment
        switch (tabId) {
            case R.id.photo:
                replaceFragment(new PhotoGalleryFragment());
                firebaseAnalytics = getAnalytics();
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("tab_photo_click", null);
                }
                break;

            case R.id.posts:
                replaceFragment(new LibraryFragment());
                firebaseAnalytics = getAnalytics();
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("tab_posts_click", null);
                }
                break;

            case R.id.stories:
                replaceFragment(new StoriesFragment());
                firebaseAnalytics = getAnalytics();
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("tab_stories_click", null);
                }
                break;

            case R.id.models:
                replaceFragment(new ModelsFragment());
                firebaseAnalytics = getAnalytics();
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("tab_models_click", null);
                }
                break;

            case R.id.settings:
                replaceFragment(new SettingsFragment());
                firebaseAnalytics = getAnalytics();
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("tab_settings_click", null);
                }
                break;
        }

        // Update the selected tabId
        selectedTabId = tabId;
    }
} public final void handleLaunchIntent() {
		// With at most one back stack entry the activity's intent is routed; with a deeper stack
		// the intent is ignored and the photo tab is selected through the listener, which resets
		// the stack.
		try {
			if (getBackStackCount() <= 1) {
				handleIntent(getIntent());
			} else {
				// Otherwise return to the first tab
				selectedTabId = -1;
				// selectedTabId was cleared on the line before, so showTab does not read an
				// already selected photo tab as a re-tap and skip the rebuild.
				navigateToTab(1, true);
			}
		}
		catch (Exception ignored) {}
	}

	public final void handleIntent(Intent intent) {
		try {
			// Cleared so whichever tab this intent lands on is rebuilt, even the one already
			// showing.
			selectedTabId = -1;

			// Check if the intent has a link extra
			if (intent != null && intent.getExtras() != null && intent.hasExtra("link")) {
				String link = intent.getExtras().getString("link");
				IntentHelper.openCustomTab(this, link);
				return;
			}

			// If intent has a "showScreen" extra, show the notification screen
			if (intent != null && intent.getExtras() != null && intent.hasExtra("showScreen") && intent.getStringExtra("showScreen").equals("true")) {
				// A bundle that fromBundle cannot turn into a model falls back to the photo tab
				// without reset.
				NotificationModel notificationModel = NotificationModel.fromBundle(intent.getExtras());
				if (notificationModel != null) {
					Fragment fragment = new NotificationFragment();
					Bundle args = new Bundle();
					args.putSerializable(NotificationModel.class.getName(), notificationModel);
					fragment.setArguments(args);
					replaceFragment(fragment);
				} else {
					navigateToTab(1, false);
				}
				return;
			}

			// If intent has singleFragmentMode extra, set it
			if (intent != null && intent.getExtras() != null) {
				// Only set when extras exist; an intent without extras keeps the previous mode.
				singleFragmentMode = intent.getBooleanExtra("activitySingleFragmentMode", false);
			}

			// A null intent, or one without data or a path, ends on the photo tab; a null intent
			// gets there through the exception caught at the end of the method.
			Uri data = intent.getData();
			if (data == null || data.getPath() == null) {
				navigateToTab(1, false);
				return;
			}

			// URIs from the two web hosts are routed by path in the else branch below; every other
			// URI must use the app's own scheme and is routed by host, with a numeric path giving
			// an id.
			if (!Objects.equals(data.getHost(), "photohub.example") && !Objects.equals(data.getHost(), "portfolio.example")) {
				// Handle intents specific to the app's scheme
				if (!Objects.equals(data.getScheme(), "nymf")) {
					navigateToTab(1, false);
					return;
				}
				// A URI with host photo and path /123 matches /\d+, so its last path segment 123
				// becomes the photo id; a digit run beyond int range makes parseInt throw, and the
				// final catch shows the photo tab.
				if (Objects.equals(data.getHost(), "photo") && data.getPath().matches("/\\d+")) {
					replaceFragment(PhotoPagerFragment.newInstanceById(Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1))));
				} else if (Objects.equals(data.getHost(), "photo")) {
					boolean isPhotoParameters;
					try {
						// Any query parameter at all counts here; a URI whose parameter names
						// cannot be read counts as having none.
						isPhotoParameters = data.getQueryParameterNames().size() > 0;
					} catch (Exception e) {
						isPhotoParameters = false;
					}
					if (isPhotoParameters) {
						// Flags are tried in the order premium, vr, favorites, random, and the
						// first true one picks the list argument 3, 4, 2 or 1; with only other
						// parameters the photo tab shows.
						if (data.getBooleanQueryParameter("premium", false)) {
							replaceFragment(PhotoListFragment.newInstance(3));
						} else if (data.getBooleanQueryParameter("vr", false)) {
							replaceFragment(PhotoListFragment.newInstance(4));
						} else if (data.getBooleanQueryParameter("favorites", false)) {
							replaceFragment(PhotoListFragment.newInstance(2));
						} else if (data.getBooleanQueryParameter("random", false)) {
							replaceFragment(PhotoListFragment.newInstance(1));
						} else {
							navigateToTab(1, false);
						}
					} else {
						navigateToTab(1, false);
					}
				} else if (Objects.equals(data.getHost(), "special_offer")) {
					Fragment fragment = new SpecialOfferFragment();
					Bundle args = new Bundle();
					// The special_offer host passes a null config_version, while special_offer_2
					// below passes a named configuration, so both hosts open the same fragment
					// class.
					args.putString("config_version", null);
					fragment.setArguments(args);
					replaceFragment(fragment);
				} else if (Objects.equals(data.getHost(), "special_offer_2")) {
					Fragment fragment = new SpecialOfferFragment();
					Bundle args = new Bundle();
					args.putString("config_version", "special_offer_configuration_2");
					fragment.setArguments(args);
					replaceFragment(fragment);
				} else if (Objects.equals(data.getHost(), "notification")) {
					NotificationModel notificationModel = NotificationModel.fromUri(data);
					Fragment fragment = new NotificationFragment();
					Bundle args = new Bundle();
					args.putSerializable(NotificationModel.class.getName(), notificationModel);
					fragment.setArguments(args);
					replaceFragment(fragment);
				} else if (Objects.equals(data.getHost(), "post") && data.getPath().matches("/\\d+")) {
					replaceFragment(PostFragment.newInstance(Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1))));
				} else if (Objects.equals(data.getHost(), "post")) {
					boolean isPostParameters;
					try {
						isPostParameters = data.getQueryParameterNames().size() > 0;
					} catch (Exception e) {
						isPostParameters = false;
					}
					if (isPostParameters) {
						// For ?categoryId=7 the posts list opens for category 7; a missing,
						// non-numeric or non-positive value leaves 0 and opens the posts tab,
						// number 2, instead.
						int categoryId = 0;
						try {
							if (data.getQueryParameter("categoryId") != null) {
								categoryId = Integer.parseInt(data.getQueryParameter("categoryId"));
							}
						} catch (Exception ignored) {
						}
						if (categoryId > 0) {
							replaceFragment(PostsListFragment.newInstance(1, categoryId, null, null, null));
						} else {
							navigateToTab(2, false);
						}
					} else {
						navigateToTab(2, false);
					}
				} else if (Objects.equals(data.getHost(), "story") && data.getPath().matches("/\\d+")) {
					replaceFragment(StoryFragment.newInstance(Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1))));
				} else if (Objects.equals(data.getHost(), "story")) {
					navigateToTab(3, false);
				} else if (Objects.equals(data.getHost(), "model") && data.getPath().matches("/\\d+")) {
					// The model id travels to ModelFragment as the modelId argument rather than
					// through a factory method.
					int modelId = Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1));
					Fragment fragment = new ModelFragment();
					Bundle args = new Bundle();
					args.putInt("modelId", modelId);
					fragment.setArguments(args);
					replaceFragment(fragment);
				} else if (Objects.equals(data.getHost(), "model")) {
					navigateToTab(4, false);
				} else if (Objects.equals(data.getHost(), "buy_premium") && data.getPath().matches("/\\d+")) {
					// For a path such as /5, the number 5 is passed as the variant to
					// createForVariant; without a numeric path the default create is used. Both
					// use the photo source string.
					replaceFragment(SubscriptionFragment.createForVariant("photo", Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1))));
				} else if (Objects.equals(data.getHost(), "buy_premium")) {
					replaceFragment(SubscriptionFragment.create(this, "photo"));
				} else if (Objects.equals(data.getHost(), "edit_image")) {
					replaceFragment(DeviceGalleryFragment.newInstance());
				} else if (Objects.equals(data.getHost(), "card_editor")) {
					replaceFragment(CardTemplateSelectionFragment.newInstance(null));
				} else if (Objects.equals(data.getHost(), "camera")) {
					replaceFragment(CameraFragment.newInstance());
				} else if (Objects.equals(data.getHost(), "settings")) {
					// Settings is tab number 5.
					navigateToTab(5, false);
				} else if (Objects.equals(data.getHost(), "search")) {
					replaceFragment(new PhotoSearchFragment());
				} else if (Objects.equals(data.getHost(), "series") && data.getPath().matches("/\\d+")) {
					// A series host without a numeric path has no branch of its own and falls
					// through to the photo tab.
					replaceFragment(PhotoSeriesFragment.newInstance(Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1))));
				} else {
					navigateToTab(1, false);
				}
			} else {
				// Handle web links by their path
				if (data.getPath().matches(".*photo/\\d+")) {
					replaceFragment(PhotoPagerFragment.newInstanceById(Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1))));
				} else if (data.getPath().matches(".*story/\\d+")) {
					replaceFragment(StoryFragment.newInstance(Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1))));
				} else if (data.getPath().matches(".*post/\\d+")) {
					replaceFragment(PostFragment.newInstance(Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1))));
				} else if (data.getPath().matches(".*model/\\d+")) {
					int modelId = Integer.parseInt(data.getPathSegments().get(data.getPathSegments().size() - 1));
					Fragment fragment = new ModelFragment();
					Bundle args = new Bundle();
					args.putInt("modelId", modelId);
					fragment.setArguments(args);
					replaceFragment(fragment);
				} else if (data.getPath().matches(".*post")) {
					navigateToTab(2, false);
				} else if (data.getPath().matches(".*story")) {
					navigateToTab(3, false);
				} else if (data.getPath().matches(".*model")) {
					navigateToTab(4, false);
				} else {
					navigateToTab(1, false);
				}
			}
		}
		catch (Exception e) {
			// Any failure while routing, such as an unparsable number or a null intent, lands on
			// the photo tab without reset.
			navigateToTab(1, false);
		}
	}public final void navigateToTab(int tabItem, boolean listener) {
    // With listener true, the selection change goes through onNavigationItemSelected, which calls
    // showTab with reset.
    // With false, the listener is detached and showTab runs directly without reset.
    if (listener) {
        NavigationBarView navigationBarView = bottomNavigation;
        // An unknown tab number maps to the photo item, and an id missing from the menu maps to
        // index 0; an empty menu makes getItem throw, which is ignored.
        int menuPosition = findMenuPosition(tabToMenuId(tabItem));
        try {
            navigationBarView.setSelectedItemId(navigationBarView.getMenu().getItem(menuPosition).getItemId());
        }
        catch (Exception ignored) {
        }
    }
    else {
        try {
            bottomNavigation.setOnNavigationItemSelectedListener(null);
            int menuPosition = findMenuPosition(tabToMenuId(tabItem));
            NavigationBarView navigationBarView = bottomNavigation;
            try {
                navigationBarView.setSelectedItemId(navigationBarView.getMenu().getItem(menuPosition).getItemId());
            }
            catch (Exception ignored) {
            }
            bottomNavigation.setOnNavigationItemSelectedListener(this);
        }
        catch (Exception ignored) {
        }

        // The tab is read back from the bar instead of using tabItem, so if the selection failed
        // the current item's tab is shown; reset is false, so the back stack is kept.
        showTab(bottomNavigation.getSelectedItemId(), false);
    }
}

public final void showBiometricPrompt() {
		try {
			// The lock view covers the content before the prompt opens and stays up unless
			// authentication succeeds; biometricUnlocked is cleared so onStop does not refresh the
			// timestamp while the screen is locked.
			lockView.setVisibility(View.VISIBLE);
			lockView.setOnClickListener(new UserRetryClickListener(this));
			biometricUnlocked = false;
			BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
			builder.setTitle(getString(R.string.biometric_title));
			builder.setSubtitle("");
			// Accepts weak biometrics or the device screen lock; with DEVICE_CREDENTIAL allowed,
			// the prompt builder must not be given a negative button, and none is set.
			builder.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
			BiometricPrompt.PromptInfo promptInfo = builder.build();
			// The callbacks run on the main thread, so they can change lockView directly.
			Executor executor = ContextCompat.getMainExecutor(this);
			BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
				@Override
				public void onAuthenticationFailed() {

				}

				@Override
				public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {

				}

				@Override
				public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
					// Success unlocks, stores the time that onStart later compares against, and
					// hides the lock view.
					biometricUnlocked = true;
					TimePrefs.saveTimestamp(UserActivity.this, "15EVENT_BIOMETRIC_ACTIVITY");
					lockView.setVisibility(View.GONE);
				}
			});
			biometricPrompt.authenticate(promptInfo);
		}
		catch (Exception ignored) {
			// If building or starting the prompt throws, the lock view is still shown, so the
			// content stays covered.
			if (lockView != null) {
				lockView.setVisibility(View.VISIBLE);
			}
		}
	}

	public final void updateSystemBars() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
		boolean fullScreenMode = false;

		// These camera, editor, picker, search, premium and purchase screens count as full-screen:
		// black navigation bar, light-navigation-bar flag cleared, and no bottom bar.
		if (fragment instanceof CameraFragment
				|| fragment instanceof DeviceGalleryFragment
				|| fragment instanceof PhotoEditorFragment
				|| fragment instanceof PhotoSearchFragment
				|| fragment instanceof LibrarySearchFragment
				|| fragment instanceof AboutPremiumFragment
				|| fragment instanceof CardResultFragment
				|| fragment instanceof Subscription11Fragment
				|| fragment instanceof Subscription15Fragment
				|| fragment instanceof Subscription101Fragment
				|| fragment instanceof SpecialOfferFragment
				|| fragment instanceof PhotoEditorFragment2
				|| fragment instanceof PhotoPickerFragment
				|| fragment instanceof CardTemplateSelectionFragment
				|| fragment instanceof CardEditorFragment)
		{
			fullScreenMode = true;
		}

		// Applies to the window even when the content fragment is null, which then takes the
		// non-full-screen colour.
		getWindow().setNavigationBarColor(fullScreenMode ? Color.BLACK : ContextCompat.getColor(this, R.color.colorNavigation));

		View decorView = getWindow().getDecorView();
		// Other system UI visibility bits are kept; only the light navigation bar flag is cleared
		// for full-screen content and set otherwise.
		getWindow().getDecorView().setSystemUiVisibility(fullScreenMode ? decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR :
																decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

		try {
			if (fullScreenMode) {
				bottomNavigationLayout.setVisibility(View.GONE);
			} else {
				// Non-full-screen content is treated as a BaseFragment; a null or other fragment
				// makes the cast or the call throw, and the outer catch leaves the bar as it was.
				BaseFragment f = (BaseFragment) fragment;
				if (!(f instanceof BannerFragment)) {
					if (f.getLayoutResId() != 0) {
						// getLayoutResId is passed on as a tab number, so a value outside 1 to 5
						// selects the photo item, and 0 skips the selection sync altogether.
						int tab = f.getLayoutResId();
						// Select the fragment's tab without notifying the selection listener
						try {
							// The listener is detached while the bar is synced to the current
							// fragment; otherwise the selection would call onNavigationItemSelected
							// and replace the fragment being shown.
							bottomNavigation.setOnNavigationItemSelectedListener(null);
							int menuPosition = findMenuPosition(tabToMenuId(tab));
							NavigationBarView navigationBarView = bottomNavigation;
							try {
								navigationBarView.setSelectedItemId(navigationBarView.getMenu().getItem(menuPosition).getItemId());
							}
							catch (Exception ignored) {
							}
							bottomNavigation.setOnNavigationItemSelectedListener(this);
						}
						catch (Exception ignored) {
						}
					}
					// The bar shows only when the fragment reports isLibraryScreen; a
					// BannerFragment leaves both the selection and the bar visibility unchanged.
					bottomNavigationLayout.setVisibility(f.isLibraryScreen() ? View.VISIBLE : View.GONE);
				}
			}
		}
		catch (Exception ignored) {
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 100 with RESULT_OK is read as speech recognizer output; the first phrase of
		// EXTRA_RESULTS is posted as a SearchQueryEvent. An empty list or empty phrase posts
		// nothing, and a missing list throws and is ignored.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			try {
				ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				String search = results.size() > 0 ? results.get(0) : "";
				if (!TextUtils.isEmpty(search)) {
					EventBus.getDefault().post(new SearchQueryEvent(search));
				}
			}
			catch (Exception ignored) {
			}
		}

		// Always called, so fragments still receive results for other request codes.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public final void onBackPressed() {
		try {
			// At the bottom of the stack, back goes to the photo tab with reset unless a fragment
			// tagged PhotoGalleryFragment exists or single-fragment mode is on; only then does
			// default back handling run.
			if (getBackStackCount() <= 1) {
				if (getSupportFragmentManager().findFragmentByTag("PhotoGalleryFragment") == null && !singleFragmentMode) {
					navigateToTab(1, true);
					return;
				}
				super.onBackPressed();
			}
			else if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof CardEditorFragment) {
				CardEditorFragment cardEditorFragment = ((CardEditorFragment) getSupportFragmentManager().findFragmentById(R.id.content));
				if (!cardEditorFragment.backNavConfirmed) {
					cardEditorFragment.confirmNavBack();
				} else {
					super.onBackPressed();
				}
			} else if (getSupportFragmentManager().findFragmentById(R.id.content) instanceof PhotoEditorFragment2) {
				PhotoEditorFragment2 photoEditorFragment = ((PhotoEditorFragment2) getSupportFragmentManager().findFragmentById(R.id.content));
				if (!photoEditorFragment.isBackNavConfirmed()) {
					photoEditorFragment.confirmNavBack();
				} else {
					super.onBackPressed();
				}
			}
			else {
				super.onBackPressed();
			}
		}
		catch (Exception e) { }
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before any content exists, so the white background shows behind the first layout.
		getWindow().setBackgroundDrawableResource(R.color.colorWhite);

		// Called before setContentView and ButterKnife.bind, so the bound views are still null;
		// the window colours apply, and any view step ends in that method's catch.
		updateSystemBars();

		FirebaseInAppMessaging inAppMessaging = FirebaseInAppMessaging.getInstance();
		inAppMessaging.setMessagesSuppressed(false);
		Log.i("FIAM.Headless", "Programmatically trigger: main_launch");
		// Messages are unsuppressed first, so in-app messages tied to the main_launch trigger can
		// display.
		inAppMessaging.triggerEvent("main_launch");
		this.remoteConfig = RemoteConfig.getInstance();

		setContentView(R.layout.activity_user);
		ButterKnife.bind(this);

		// Counts launches: a stored 4 becomes 5, and a first launch reads the default 0 and stores
		// 1. Recreation also runs onCreate and counts.
		int counter = getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE).getInt("launch_count", 0);
		getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE).edit().putInt("launch_count", counter + 1).apply();

		bottomNavigation.enableAnimation(false);
		try {
			bottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
		}
		catch (Exception ignored) {
		}
		try {
			bottomNavigation.setItemHorizontalTranslationEnabled(false);
		}
		catch (Exception ignored) {
		}
		bottomNavigation.enableShiftingMode(false);
		// Each item view gets the same colour selector for icon and label; a failure on one item
		// is ignored, so the rest are still styled.
		for (int i = 0; i < bottomNavigation.getItemCount(); i++) {
			ColorStateList iconTint = ContextCompat.getColorStateList(this, R.color.bottom_navigation_item_color);
			try {
				bottomNavigation.getBottomNavigationItemView(i).setIconTintList(iconTint);
			}
			catch (Exception ignored) {
			}
			ColorStateList textColor = ContextCompat.getColorStateList(this, R.color.bottom_navigation_item_color);
			try {
				bottomNavigation.getBottomNavigationItemView(i).setTextColor(textColor);
			}
			catch (Exception ignored) {
			}
		}
		// Attached only after styling, so setup calls on the bar do not reach showTab.
		bottomNavigation.setOnNavigationItemSelectedListener(this);

		photoEditorViewModel = new ViewModelProvider(this).get(PhotoEditorViewModel.class);
		// The observer follows this activity's lifecycle and is given the number 1 and this
		// activity.
		photoEditorViewModel.subscriptionStatus.observe(this, new UserSubscriptionObserver(1, this));

		RemoteConfig config = getRemoteConfig();
		boolean showReviewAlert = false;
		try {
			// A failed read leaves the alert off; while the flag is on, the alert shows on every
			// onCreate, recreation included.
			showReviewAlert = config.getBoolean("show_review_alert");
		}
		catch (Exception ignored) {
		}
		if (showReviewAlert) {
			new AlertDialog.Builder(this)
					.setTitle(LocalizedStrings.getString(getRemoteConfig(), "review_alert_title"))
					.setMessage(LocalizedStrings.getString(getRemoteConfig(), "review_alert_text"))
					.setPositiveButton(R.string.button_continue, null)
					.create()
					.show();
		}

		try {
			// Parses the remote JSON into display parameters through the remoteConfig field set
			// earlier in onCreate; any parse exception falls back to a default-constructed
			// instance.
			imageDisplayParameters = new Gson().fromJson(remoteConfig.getString("image_display_parameters"), ImageDisplayParameters.class);
		}
		catch (Exception ignored) {
			imageDisplayParameters = new ImageDisplayParameters();
		}

		// Copies the remote config expiration duration into preferences for code that reads it
		// later.
		int rcUpdateInterval = LocalizedStrings.getInt(getRemoteConfig(), "remote_config_expiration_duration");
		getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE).edit().putInt("rc_update_interval", rcUpdateInterval).apply();

		// Registered last, after the views and the selection listener are set up.
		getSupportFragmentManager().addOnBackStackChangedListener(new UserBackStackListener(this));
	}

	@Override
	public final void onDestroy() {
		// Releases only the helpers that the lazy getters actually created, before the superclass
		// teardown.
		if (navigationHelper != null) {
			navigationHelper.release();
		}
		if (analyticsHelper != null) {
			analyticsHelper.release();
		}
		if (subscriptionHelper != null) {
			subscriptionHelper.release();
		}
		if (photoEditorHelper != null) {
			photoEditorHelper.release();
		}
		super.onDestroy();
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Each new intent is routed; getIntent still returns the launch intent, since setIntent is
		// not called here.
		handleIntent(intent);
	}

	@Subscribe
	public void onPhotoEditorAnalyticsEvent(AnalyticsEvent event) {
		FirebaseAnalytics firebaseAnalytics = getAnalytics();
		if (firebaseAnalytics != null) {
			switch (event.name) {
				// Camera
				case "camera_capture_click":
				case "camera_rotate_click":
				case "camera_show":

				// Editor
				case "editor_original_click":
				case "editor_done_click":
				case "editor_tab_filters_click":
				case "editor_show":
				case "editor_back":
					firebaseAnalytics.logEvent(event.name, null);
					break;

				default:
					firebaseAnalytics.logEvent(event.name, event.params);
					break;
			}
		}

		// Double-brace initialization builds an anonymous HashMap subclass holding a copy of each
		// entry in event.params; null params are passed on as null.
		AppsFlyerLib.getInstance().logEvent(this, event.name, event.params != null ? new HashMap<String, Object>() {{
			for (String key : event.params.keySet()) {
				put(key, event.params.get(key));
			}
		}} : null);
	}

	@Subscribe(sticky = true)
	public void onPhotoEditorNavigationEvent(PhotoEditorNavigationEvent event) {
		// Removing the sticky copy first keeps the same event from being delivered again when a
		// subscriber registers later.
		EventBus.getDefault().removeStickyEvent(event);
		Fragment fragment;
		if (event.getDestination() == PhotoEditorNavigationEvent.Destination.GALLERY_PICKER) {
			fragment = DeviceGalleryFragment.newInstance();
			fragment.setArguments(event.getArgs());
		}
		else if (event.getDestination() == PhotoEditorNavigationEvent.Destination.PHOTO_EDITOR) {
			fragment = PhotoEditorFragment2.newInstance(event.getArgs());
		}
		else if (event.getDestination() == PhotoEditorNavigationEvent.Destination.CAMERA) {
			fragment = CameraFragment.newInstance();
		}
		else if (event.getDestination() == PhotoEditorNavigationEvent.Destination.SUBSCRIPTION) {
			fragment = SubscriptionFragment.create(this, "photo");
		}
		else if (event.getDestination() == PhotoEditorNavigationEvent.Destination.RESULT) {
			fragment = new CardResultFragment();
			fragment.setArguments(event.getArgs());
		}
		else if (event.getDestination() == PhotoEditorNavigationEvent.Destination.CARD_EDITOR) {
			fragment = CardTemplateSelectionFragment.newInstance((Uri) event.getArgs().getParcelable("photoUri"));
		}
		else {
			// A destination outside the six handled ones does nothing.
			return;
		}

		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
		// Navigation is skipped when the current fragment's tag equals the destination name, so
		// repeated events for the screen already shown do not stack copies.
		boolean navigate = currentFragment == null || !event.getDestination().name().equals(currentFragment.getTag());

		if (navigate) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction backStackRecord = fragmentManager.beginTransaction();
			// The destination name becomes the fragment tag that the check above compares against.
			backStackRecord.replace(R.id.content, fragment, event.getDestination().name());
			// Each navigation adds a back stack entry, so back returns to the screen that sent the
			// event.
			backStackRecord.addToBackStack(null);
			backStackRecord.commit();
		}
	}

	@Subscribe(sticky = true)
	public void onPhotoEditorResultCommand(PhotoEditorResultCommand command) {
		// Consumes the sticky command so it is not replayed, then shows the result screen for the
		// command's uri with the flag true.
		EventBus.getDefault().removeStickyEvent(command);
		replaceFragment(CardResultFragment.newInstance(command.uri, true));
	}

	@Override
	public final void onStart() {
		super.onStart();
		FirebaseAnalytics firebaseAnalytics = getAnalytics();
		if (firebaseAnalytics != null) {
			firebaseAnalytics.logEvent("main_screen_show", null);
		}
		// With biometrics off, nothing is locked and biometricUnlocked stays as it was.
		boolean enabled = getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE).getBoolean("biometrics", false);
		if (enabled) {
			// Defaults to 60,000 ms, one minute, when no interval is stored.
			long interval = getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE).getLong("biometric_interval", 1000 * 60);
			// With a stamp at 10,000 and the clock at 50,000, the gap of 40,000 is below 60,000,
			// so no prompt shows and the session counts as unlocked; a gap of 60,000 or more
			// prompts.
			boolean required = (System.currentTimeMillis() - TimePrefs.getTimestamp(this, "15EVENT_BIOMETRIC_ACTIVITY")) >= interval;
			if (required) {
				showBiometricPrompt();
			} else {
				biometricUnlocked = true;
			}
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		try {
			boolean enabled = getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE).getBoolean("biometrics", false);
			// The stamp is refreshed only when leaving while unlocked, so the interval counts from
			// the last unlocked stop; stopping while still locked keeps the older time.
			if (enabled && biometricUnlocked) {
				TimePrefs.saveTimestamp(this, "15EVENT_BIOMETRIC_ACTIVITY");
			}
		}
		catch (Exception ignored) {
		}
	}

	@Subscribe(sticky = true)
	public void onTemplateEditorResultCommand(TemplateEditorResultCommand command) {
		// Consumes the sticky command, then reopens template selection for the command's uri.
		EventBus.getDefault().removeStickyEvent(command);
		replaceFragment(CardTemplateSelectionFragment.newInstance(command.uri));
	}

	@Override
	public final List<Integer> getFavoritePhotoIds() {
		return AppPrefs.getFavorites(this);
	}

	@Override
	public final List<Integer> getFavoritePostIds() {
		return AppPrefs.getFavoritePosts(this);
	}

	/** A purchase just became entitled: the app is pro from now on. */
	public final void onPremiumPurchased() {
		AppPrefs.setPro(this, true);
	}
}
