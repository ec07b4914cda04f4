/*
 * Robolectric tests that drive the posts screens through UserActivity against the API server that
 * AppStartTest.startStandIns starts before each test and stopStandIns stops after it. Each test
 * opens the app plainly or from a view link. It then waits for the fragment it expects with
 * PhotoScreensTest.await and polls the loaded adapters with AppStartTest.await before tapping
 * rows. The checks cover feed and search contents by category, paging past the first page, back
 * navigation across tabs, the favourite list kept in AppPrefs, and the premium offer shown to a
 * free user.
 */
package com.zendania.android.ui.fragment;

import static com.zendania.android.ui.AppStartTest.shown;
import static com.zendania.android.ui.fragment.PhotoScreensTest.await;
import static com.zendania.android.ui.fragment.PhotoScreensTest.idle;
import static com.zendania.android.ui.fragment.PhotoScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zendania.android.R;
import com.zendania.android.adapter.recycler.LibraryAdapter;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.AppStartTest;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import app.prefs.AppPrefs;
import app.ui.BehindSignatureCheck;
import server.ApiServer;

/** The posts screens (J11-J14), opened from UserActivity as the app opens them, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class PostScreensTest {
    /**
     * Holds the server that setUp starts, so tearDown stops that same instance after each test.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStartTest.startStandIns();
    }

    @After
    public void tearDown() {
        AppStartTest.stopStandIns(server);
    }

    /** Opens the posts tab and taps its feed's first row, the latest post. */
    private static LibraryFragment openLatestPost(UserActivity user) throws Exception {
        user.bottomNavigation.setSelectedItemId(R.id.posts);
        LibraryFragment library = await(user, LibraryFragment.class);
        // Row 0 exists only once the feed has loaded, so the adapter is polled until it holds an
        // item before the row is fetched and clicked.
        AppStartTest.await(() -> !((LibraryAdapter) library.adapter).items.isEmpty());
        PhotoScreensTest.itemView(library.recyclerView, 0).findViewById(R.id.layout).performClick();
        return library;
    }

    @Test
    public void libraryTabShowsTheComposedFeedAndOpensItsSearch() throws Exception {
        UserActivity user = open(null);
        LibraryFragment library = openLatestPost(user);
        PostFragment latest = await(user, PostFragment.class);
        assertEquals(1, latest.post.getId());
        // Back pops the post page and idling runs the pop. The LibraryFragment kept from before is
        // then used to reach the search field.
        user.onBackPressed();
        idle();
        await(user, LibraryFragment.class);

        library.requireView().findViewById(R.id.searchLayout).performClick();
        LibrarySearchFragment search = await(user, LibrarySearchFragment.class);
        search.searchView.setQuery("interviews", false);
        // Advancing main-looper time by 500 ms lets any work the query scheduled for later run
        // before the results are polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStartTest.await(() -> !search.adapter.isEmpty());
        // Every result for the query must carry category id 3. The loop only runs after the await
        // above has seen at least one result, so it cannot pass on an empty list.
        for (Object post : search.adapter.items) {
            assertEquals(3, ((PostModel) post).getCategoryId());
        }
    }

    @Test
    public void anotherTabAfterAPostStartsAFreshStackSoBackGoesToThePhotoTab() throws Exception {
        UserActivity user = open(null);
        openLatestPost(user);
        await(user, PostFragment.class);
        // Selecting another tab while the post page is open and then pressing back must land on
        // the photo gallery with the photo tab selected, not on the post or its feed.
        user.bottomNavigation.setSelectedItemId(R.id.models);
        idle();
        user.onBackPressed();
        await(user, PhotoGalleryFragment.class);
        assertEquals(R.id.photo, user.bottomNavigation.getSelectedItemId());
    }

    @Test
    public void categoryLinkListsTheCategoryPosts() throws Exception {
        UserActivity user = open("nymf://post?categoryId=2");
        PostsListFragment list = await(user, PostsListFragment.class);
        AppStartTest.await(() -> !list.adapter.isEmpty());
        // The categoryId query parameter of the link picks the list, which must hold exactly 8
        // posts, all of category 2.
        assertEquals(8, list.adapter.items.size());
        for (Object post : list.adapter.items) {
            assertEquals(2, ((PostModel) post).getCategoryId());
        }
        // The first item is read before the click so its id can be compared with the page that
        // opens.
        PostModel first = (PostModel) list.adapter.items.get(0);
        PhotoScreensTest.clickItem(list.recyclerView, 0);
        PostFragment page = await(user, PostFragment.class);
        assertEquals(first.getId(), page.post.getId());
    }

    @Test
    public void categoryOfOnePostMoreThanAPageListsEveryPost() throws Exception {
        UserActivity user = open("nymf://post?categoryId=4");
        PostsListFragment list = await(user, PostsListFragment.class);
        // The first load stops at 20 items. A 100000 px scroll goes past the end of any 20-row
        // list, and the next page must then bring the count to 21.
        AppStartTest.await(() -> list.adapter.items.size() == 20);
        PhotoScreensTest.itemView(list.recyclerView, 0);
        list.recyclerView.scrollBy(0, 100000);
        AppStartTest.await(() -> list.adapter.items.size() == 21);
        assertEquals(21, list.adapter.items.size());
    }

    @Test
    public void postLinkShowsThePostItsFavouriteAndSimilarPosts() throws Exception {
        UserActivity user = open("nymf://post/5");
        PostFragment page = await(user, PostFragment.class);
        // The page is shown before its post arrives, so the test waits for the post before reading
        // its title.
        AppStartTest.await(() -> page.post != null);
        assertEquals("Post 5: behind the scenes", page.title.getText().toString());
        assertTrue(page.title.isShown());
        // The Robolectric web view shadow records the last URL loaded, which must become the
        // post's own URL.
        AppStartTest.await(() -> page.post.getUrl().equals(shadowOf(page.webView).getLastLoadedUrl()));
        page.favorite.performClick();
        idle();
        // Robolectric starts each test with empty preferences, so after one tap the favourite list
        // holds only id 5.
        assertEquals(Arrays.asList(5), AppPrefs.getFavoritePosts(user));
        AppStartTest.await(() -> page.similarAdapter != null && !page.similarAdapter.isEmpty());
        for (Object post : page.similarAdapter.items) {
            assertEquals(2, ((PostModel) post).getCategoryId());
        }
    }

    @Test
    public void premiumPostOffersPremiumToAFreeUser() throws Exception {
        UserActivity user = open("nymf://post/4");
        PostFragment page = await(user, PostFragment.class);
        AppStartTest.await(() -> page.post != null);
        // For a free user, post 4 sets showPremium and labels the button with the get-premium
        // string. A tap on that button shows SubscriptionFragment.
        assertTrue(page.showPremium);
        assertEquals(page.getString(R.string.post_button_get_premium), page.buttonText.getText().toString());
        page.button.performClick();
        idle();
        assertTrue(shown(user) instanceof SubscriptionFragment);
    }
}
