/*
 * Tests the photo screens (gallery, lists, pager pages, series, search, picker and timer) by
 * opening UserActivity with or without a deep link and driving its views. The local ApiServer and
 * billing from AppStartTest are started before each test and stopped after it. Static helpers open
 * the activity, wait for a given fragment class, lay out RecyclerViews so that item views exist,
 * and read the message a screen's empty view shows. MediaStand is a ContentProvider registered for
 * MediaStore's authority in one test, so that saving to the gallery writes real files the test can
 * inspect.
 */
package com.zendania.android.ui.fragment;

import static com.zendania.android.ui.AppStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.TimerModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.base.RecyclerBaseFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zendania.android.ui.AppStartTest;
import com.zendania.android.ui.VRActivity;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import app.prefs.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.BehindSignatureCheck;
import server.ApiServer;

/** The photo screens (J3-J10), opened from UserActivity as the app opens them, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class PhotoScreensTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStartTest.startStandIns();
    }

    @After
    public void tearDown() {
        AppStartTest.stopStandIns(server);
    }

    static UserActivity open(String link) throws Exception {
        // A null link builds UserActivity with no intent, which shows the photo gallery. Otherwise
        // an ACTION_VIEW intent carries the link.
        Intent intent = link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        AppStartTest.await(() -> shown(user) != null);
        return user;
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving its clock, which is why the
        // search test uses idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the list and clicks the item at the position. */
    static void clickItem(RecyclerView recycler, int position) throws Exception {
        // itemView has already waited for the holder to exist, so the click always has a view.
        // idle() then lets the work the click posted run.
        itemView(recycler, position).performClick();
        idle();
    }

    /** Lays out the list and gives the view of the item at the position. */
    static View itemView(RecyclerView recycler, int position) throws Exception {
        AppStartTest.await(() -> {
            // Measuring and layout happen inside the polled condition, so every retry lays the
            // list out again after the adapter may have received data. The 4000 px height leaves
            // room for holders beyond the first screenful.
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1080, 4000);
            return recycler.findViewHolderForAdapterPosition(position) != null;
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T> T await(UserActivity user, Class<T> screen) throws Exception {
        // Waits until the shown fragment has the requested class, then casts it. The cast throws
        // if the fragment changed in between.
        AppStartTest.await(() -> screen.isInstance(shown(user)));
        return screen.cast(shown(user));
    }

    /**
     * Turns photos into plain Integer ids so that list order can be compared directly. For
     * example, favourites stored as [5, 2] compare against [2, 5].
     */
    static List<Integer> ids(List<? extends PhotoModel> photos) {
        List<Integer> ids = new ArrayList<>();
        for (PhotoModel photo : photos) {
            ids.add(photo.getId());
        }
        return ids;
    }

    /** Opens the pager from the photo tab at the grid's photo with this position, and waits for its page. */
    static PhotoFragment openPage(UserActivity user, int position) throws Exception {
        // Works from the photo tab only: the gallery must be shown and filled before the item at
        // position is clicked.
        PhotoGalleryFragment gallery = await(user, PhotoGalleryFragment.class);
        AppStartTest.await(() -> !gallery.adapter.isEmpty());
        clickItem(gallery.recyclerView, position);
        PhotoPagerFragment pager = await(user, PhotoPagerFragment.class);
        // The page for gallery position p is read from the pager adapter's fragments at index p.
        // It counts as ready once that page's photo has loaded.
        AppStartTest.await(() -> pager.adapter != null && pager.adapter.fragments.get(position) != null
                && ((PhotoFragment) pager.adapter.fragments.get(position)).photo != null);
        return (PhotoFragment) pager.adapter.fragments.get(position);
    }

    @Test
    public void photoTabShowsThePhotosAndItsTagsOpenTheLists() throws Exception {
        UserActivity user = open(null);
        PhotoGalleryFragment gallery = await(user, PhotoGalleryFragment.class);
        AppStartTest.await(() -> !gallery.adapter.isEmpty());
        // This server's gallery returns 40 photos.
        assertEquals(40, gallery.adapter.items.size());
        // Clicking the tag at position 3 opens PhotoListFragment in mode 2.
        itemView(gallery.recyclerTags, 3).findViewById(R.id.tag).performClick();
        PhotoListFragment list = await(user, PhotoListFragment.class);
        assertEquals(2, list.mode);
    }

    @Test
    public void photoLinksOpenTheirLists() throws Exception {
        // Favourites are stored as ids 5 then 2 before the list opens. The list shows them as 2
        // then 5, so the stored order is not what is displayed.
        AppPrefs.setFavorites(RuntimeEnvironment.getApplication(), Arrays.asList(5, 2));
        PhotoListFragment favourites = await(open("nymf://photo?favorites=true"), PhotoListFragment.class);
        AppStartTest.await(() -> !favourites.adapter.isEmpty());
        assertEquals(Arrays.asList(2, 5), ids(favourites.adapter.items));
        assertEquals(favourites.getString(R.string.tag_favorite), favourites.title.getText().toString());

        // In the server's data only photos 10, 20, 30 and 40 are VR.
        PhotoListFragment vr = await(open("nymf://photo?vr=true"), PhotoListFragment.class);
        AppStartTest.await(() -> !vr.adapter.isEmpty());
        assertEquals(Arrays.asList(10, 20, 30, 40), ids(vr.adapter.items));

        PhotoListFragment premium = await(open("nymf://photo?premium=true&vr=true"), PhotoListFragment.class);
        AppStartTest.await(() -> !premium.adapter.isEmpty());
        // Adding premium=true means every listed photo must be pro.
        for (PhotoModel photo : premium.adapter.items) {
            assertTrue(photo.isPro());
        }

        PhotoListFragment random = await(open("nymf://photo?random=true"), PhotoListFragment.class);
        AppStartTest.await(() -> !random.adapter.isEmpty());
        assertEquals(40, random.adapter.items.size());
    }

    @Test
    public void photoPageTogglesTheFavouriteAndSharesTheFile() throws Exception {
        UserActivity user = open(null);
        PhotoFragment page = openPage(user, 1);
        // Position 1 in the grid holds photo id 2.
        assertEquals(2, page.photo.getId());
        // Each click toggles the id in the AppPrefs favourites and the button's selected state, so
        // two clicks leave both as they started.
        page.favorite.performClick();
        idle();
        assertEquals(Arrays.asList(2), AppPrefs.getFavorites(user));
        assertTrue(page.favorite.isSelected());
        page.favorite.performClick();
        idle();
        assertTrue(AppPrefs.getFavorites(user).isEmpty());
        assertTrue(!page.favorite.isSelected());

        page.requireView().findViewById(R.id.share).performClick();
        // The test waits until an activity is started, which is a chooser wrapping an ACTION_SEND.
        // The EXTRA_STREAM of that ACTION_SEND is a content URI from the app's file provider.
        AppStartTest.await(() -> shadowOf(user).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(user).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.zendania.android.fileprovider", stream.getAuthority());

        // Similar photos load separately, and each one must share the open photo's category id.
        AppStartTest.await(() -> page.similarAdapter != null && !page.similarAdapter.isEmpty());
        for (Object similar : page.similarAdapter.items) {
            assertEquals(page.photo.getCategoryId(), ((PhotoModel) similar).getCategoryId());
        }
    }

    @Test
    public void photoLinkLoadsItsPhotoIntoThePager() throws Exception {
        // A photo link opens the pager with the linked photo at page 0.
        PhotoPagerFragment pager = await(open("nymf://photo/7"), PhotoPagerFragment.class);
        AppStartTest.await(() -> pager.adapter.fragments.get(0) != null && ((PhotoFragment) pager.adapter.fragments.get(0)).photo != null);
        PhotoFragment page = (PhotoFragment) pager.adapter.fragments.get(0);
        assertEquals(7, page.photo.getId());
        assertEquals("Photo 7", page.title.getText().toString());
        // isShown requires the title and all of its ancestors to be visible, not just the title
        // itself.
        assertTrue(page.title.isShown());
    }

    @Test
    public void freeUserMeetsThePremiumLockOnAProPhoto() throws Exception {
        UserActivity user = open(null);
        // Position 2 holds a pro photo. With billing unpaid the page is locked, and the download
        // button leads to SubscriptionFragment.
        PhotoFragment page = openPage(user, 2);
        assertTrue(page.photo.isPro());
        assertTrue(page.isLocked());
        page.requireView().findViewById(R.id.infoDownloadButton).performClick();
        idle();
        assertTrue(shown(user) instanceof SubscriptionFragment);
    }

    @Test
    public void vrPhotoOpensTheVrView() throws Exception {
        UserActivity user = open(null);
        // Position 9 holds photo id 10, a VR photo. Its button starts VRActivity, which the test
        // builds from the captured Intent.
        PhotoFragment page = openPage(user, 9);
        assertTrue(page.photo.isVr());
        page.requireView().findViewById(R.id.infoVrImageButton).performClick();
        Intent intent = shadowOf(user).getNextStartedActivity();
        assertEquals(VRActivity.class.getName(), intent.getComponent().getClassName());
        VRActivity vr = Robolectric.buildActivity(VRActivity.class, intent).setup().get();
        AppStartTest.await(() -> vr.panoramaView.getDrawable() != null);
        // The VR view downloads to a file named after the photo id, here vr_10.jpg, and its
        // loading view is gone once the drawable is set.
        assertEquals("vr_10.jpg", vr.downloadViewModel.outputFile.getName());
        assertEquals(View.GONE, vr.loading.getVisibility());
        assertTrue(!vr.isFinishing());
    }

    @Test
    public void seriesLinkListsTheSeriesPhotos() throws Exception {
        PhotoSeriesFragment series = await(open("nymf://series/2"), PhotoSeriesFragment.class);
        AppStartTest.await(() -> !series.adapter.isEmpty());
        // Every photo listed for series link 2 must carry series id 2.
        for (PhotoModel photo : series.adapter.items) {
            assertEquals(2, photo.getSeriesId());
        }
    }

    @Test
    public void searchFindsPhotosByTheirText() throws Exception {
        PhotoSearchFragment search = await(open("nymf://search"), PhotoSearchFragment.class);
        // idleFor(500 ms) moves the looper clock forward past any delay the search view applies
        // before it queries.
        search.searchView.setQuery("Photo 3", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStartTest.await(() -> !search.adapter.isEmpty());
        // 'Photo 3' matches photo 3 and photo 30 by their text, but not photo 2.
        assertTrue(ids(search.adapter.items).contains(3));
        assertTrue(ids(search.adapter.items).contains(30));
        assertTrue(!ids(search.adapter.items).contains(2));

        // A query with no match leaves the adapter empty and shows the no-data message. A blank
        // query shows the start prompt instead.
        search.searchView.setQuery("no such photo", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppStartTest.await(() -> search.getString(R.string.text_empty_view_search_no_data).equals(shownText(search)));
        assertTrue(search.adapter.isEmpty());
        search.searchView.setQuery("  ", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(search.getString(R.string.text_empty_view_search_photos_start), shownText(search));
    }

    /** MediaStore's images as the device has them: rows get a number, and their files are written here. */
    public static class MediaStand extends ContentProvider {
        /**
         * The list is static, so it is shared across tests, and the test clears it after
         * registering the provider. A row's id is its 1-based index in this list.
         */
        static final List<File> written = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * query answers nothing and delete removes nothing. Only insert and openFile do any work.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            written.add(new File(getContext().getCacheDir(), values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
            // A row's id is the list size after adding, so the first insert gets id 1 and the
            // second gets id 2.
            return ContentUris.withAppendedId(uri, written.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Subtracting 1 maps the id back to the list index, so id 1 opens written.get(0). The
            // file is opened write-only and created if missing, so the image can be streamed into
            // it.
            File file = written.get((int) ContentUris.parseId(uri) - 1);
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_WRITE_ONLY | ParcelFileDescriptor.MODE_CREATE);
        }
    }

    @Test
    public void photoPageSavesToTheGalleryZoomsAndOpensTheTemplates() throws Exception {
        // The provider is registered under MediaStore.AUTHORITY before the activity starts, so
        // that the save reaches it.
        Robolectric.setupContentProvider(MediaStand.class, MediaStore.AUTHORITY);
        MediaStand.written.clear();
        UserActivity user = open(null);
        PhotoFragment page = openPage(user, 0);
        page.requireView().findViewById(R.id.infoDownloadButton).performClick();
        // Waits both for the insert and for the file to have bytes, because the row exists before
        // the image is written.
        AppStartTest.await(() -> !MediaStand.written.isEmpty() && MediaStand.written.get(0).length() > 0);
        assertEquals("photo_1.jpg", MediaStand.written.get(0).getName());
        String saved = user.getString(R.string.message_image_saved);
        AppStartTest.await(() -> hasText(page.coordinator, saved));

        PhotoPagerFragment pager = (PhotoPagerFragment) shown(user);
        // Tapping the page's image sets up the pager's imageViewer.
        page.image.performClick();
        idle();
        assertTrue(pager.imageViewer != null);

        page.requireView().findViewById(R.id.infoTemplateImageButton).performClick();
        idle();
        assertTrue(shown(user) instanceof CardTemplateSelectionFragment);
    }

    @Test
    public void photoPickerFromTheSettingsOpensTheTemplatesForAFreePhoto() throws Exception {
        UserActivity user = open(null);
        user.bottomNavigation.setSelectedItemId(R.id.settings);
        idle();
        // The settings screen's views appear only after the tab switch has run, so makeCard is
        // polled for.
        AppStartTest.await(() -> user.findViewById(R.id.makeCard) != null);
        user.findViewById(R.id.makeCard).performClick();
        PhotoPickerFragment picker = await(user, PhotoPickerFragment.class);
        AppStartTest.await(() -> !picker.adapter.isEmpty());
        // Item 2 is a pro photo, so a free user gets SubscriptionFragment. Back then returns to
        // the picker, whose item 0 opens the card templates.
        clickItem(picker.recyclerView, 2);
        assertTrue(shown(user) instanceof SubscriptionFragment);
        user.onBackPressed();
        PhotoPickerFragment back = await(user, PhotoPickerFragment.class);
        AppStartTest.await(() -> !back.adapter.isEmpty());
        clickItem(back.recyclerView, 0);
        assertTrue(shown(user) instanceof CardTemplateSelectionFragment);
    }

    @Test
    public void timerInTheGridOpensItsCountdown() throws Exception {
        UserActivity user = open(null);
        PhotoGalleryFragment gallery = await(user, PhotoGalleryFragment.class);
        AppStartTest.await(() -> !gallery.adapter.isEmpty());
        TimerModel timer = new TimerModel();
        timer.setTimerText("Coming soon");
        // The date is three days and one minute ahead. Some time passes before the countdown
        // renders, so only the prefix of its text is checked.
        timer.setTimerDate(new Date(System.currentTimeMillis() + 3 * 86400_000L + 60_000L));
        // The timer is placed at the head of the adapter's list by hand, and notifyDataSetChanged
        // makes the grid rebind so that position 0 shows it.
        gallery.adapter.items.add(0, timer);
        gallery.adapter.notifyDataSetChanged();
        clickItem(gallery.recyclerView, 0);
        TimerFragment countdown = await(user, TimerFragment.class);
        assertEquals("Coming soon", countdown.title.getText().toString());
        assertTrue(countdown.timer.getText().toString().startsWith("3:00:0"));
    }

    static String shownText(RecyclerBaseFragment<?, ?> screen) {
        // shownView is null while the list shows content. Otherwise its first child is the
        // TextView holding the message.
        View shown = screen.emptyViewHelper.shownView;
        return shown == null ? null : ((TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString();
    }

    @Test
    public void photoListsTellWhenEmptyOrOffline() throws Exception {
        UserActivity user = open("nymf://photo?favorites=true");
        PhotoListFragment favourites = await(user, PhotoListFragment.class);
        AppStartTest.await(() -> favourites.getString(R.string.text_empty_view_favorites).equals(shownText(favourites)));
        ((ViewGroup) favourites.emptyViewHelper.shownView).getChildAt(1).performClick();
        idle();
        assertEquals(1, ((PhotoListFragment) shown(user)).mode);

        // The new api.host only affects screens opened afterwards, pointing them at a port where
        // requests fail. The offline list ends up empty with some message shown.
        System.setProperty("api.host", "http://127.0.0.1:9/api/");
        PhotoListFragment offline = await(open("nymf://photo?random=true"), PhotoListFragment.class);
        AppStartTest.await(() -> shownText(offline) != null);
        assertTrue(offline.adapter.isEmpty());
    }

    static boolean hasText(View view, String text) {
        // Searches the view tree depth first and returns true at the first TextView whose text
        // equals the given text exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
