package com.zendania.android.photoeditor;

import static com.zendania.android.ui.AppStartTest.await;
import static com.zendania.android.ui.AppStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import app.prefs.AppPrefs;
import com.zendania.android.ui.SplashActivity;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import androidx.appcompat.widget.Toolbar;
import com.zendania.android.cardeditor.ui.CardResultFragment;
import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.process.BlendToolDescriptor;
import com.zendania.android.photoeditor.process.ToolFilterDescriptor;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;
import org.robolectric.shadows.ShadowToast;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.slider.Slider;
import com.zendania.android.R;
import com.zendania.android.photoeditor.process.PresetFilterDescriptor;
import com.zendania.android.photoeditor.state.DisplayMode;
import com.zendania.android.photoeditor.state.EditorState;
import com.zendania.android.photoeditor.state.FilterChain;

import com.zendania.android.billing.PlayBilling;
import com.zendania.android.photoeditor.event.PhotoEditorNavigationEvent;
import com.zendania.android.ui.UserActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import androidx.core.content.FileProvider;
import java.io.FileOutputStream;

import app.ui.BehindSignatureCheck;
import com.zendania.android.ui.AppStartTest;
import server.ApiServer;

/** The photo editor as the gallery picker opens it: filters, tools, overlays, undo/redo, the result. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class PhotoEditorScreenTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppStartTest.startStandIns();
        // Runs before every test, since an old cache path or a stale subscriber would otherwise
        // act on this test's application.
        clearProcessState();
    }

    /**
     * Process-wide state that outlives a test's application: FileProvider's cache of paths (the data folder of
     * an earlier test) and the default EventBus, to which earlier tests' activities stay subscribed.
     */
    public static void clearProcessState() throws Exception {
        // The private static sCache field of FileProvider is reached by reflection.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        // The map is cleared while holding the map's own lock.
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Setting defaultInstance to null makes the next EventBus.getDefault() build a fresh bus
        // with no subscribers.
        bus.set(null, null);
    }

    /** The device reports OpenGL ES 2.0, which GPUImageView asks for (nothing is drawn under Robolectric). */
    static void gles2(Context context) {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its high 16 bits and the minor in its low 16
        // bits, so 0x20000 reads as 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    @After
    public void tearDown() {
        AppStartTest.stopStandIns(server);
    }

    /** Opens the editor the way DeviceGalleryFragment does, on a photo in the cache. */
    static PhotoEditorFragment2 openEditor(UserActivity user) throws Exception {
        gles2(user);
        // Both the activity and the application context get the configuration, so the check
        // reports GLES 2 whichever context asks.
        gles2(user.getApplicationContext());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A 40x30 JPEG written to the cache serves as the picked photo.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Posted sticky, so the event stays on the bus for a subscriber that registers after the
        // post.
        EventBus.getDefault().postSticky(new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.PHOTO_EDITOR)
                .withPhotoEditorArgs(Uri.fromFile(photo)));
        // Polls until the activity's shown fragment is the editor, then returns that fragment.
        await(() -> shown(user) instanceof PhotoEditorFragment2);
        return (PhotoEditorFragment2) shown(user);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of the given class among the editor's children and grandchildren (pages, panels). */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        // Depth-first search over each child fragment manager. A match that is not visible is
        // skipped, but its own children are still searched. It returns null when nothing matches,
        // and the caller then fails on first use.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
            T inner = child(f, type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Clicks the item at the position in the page's thumbnail strip. */
    static void clickThumb(Fragment page, int position) {
        RecyclerView recycler = page.getView().findViewById(R.id.recyclerThumbs);
        // Scrolling first and idling lets the list bind a view holder at that position;
        // findViewHolderForAdapterPosition gives null for an unbound position.
        recycler.scrollToPosition(position);
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Same as above, for panels that hold more than one list, where the list view id must be
     * named.
     */
    static void clickThumb(Fragment page, int listId, int position) {
        RecyclerView recycler = page.getView().findViewById(listId);
        recycler.scrollToPosition(position);
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static void selectTab(PhotoEditorFragment2 editor, int position) {
        ViewPager2 pager = editor.toolTabsFragment.getView().findViewById(R.id.pager);
        // Passing false switches the page at once, with no scroll animation to wait for.
        pager.setCurrentItem(position, false);
        idle();
    }

    static FilterChain chain(PhotoEditorFragment2 editor) {
        // Read afresh on each call from the tab fragment's current state, so callers fetch the
        // chain again after each action instead of keeping an old one.
        return state(editor).getFilterChain();
    }

    static EditorState state(PhotoEditorFragment2 editor) {
        return editor.toolTabsFragment.getCurrentState();
    }

    /** A user's drag on the slider to the given fraction of its width. */
    static void drag(Slider slider, float fraction) {
        // The slider is laid out 1000 px wide so a fraction maps to a pixel on its track.
        slider.layout(0, 0, 1000, 100);
        // The x position excludes the side padding at both ends. For example, with padding 50 and
        // fraction 0.25, x = 50 + 0.25 × 900 = 275.
        float x = slider.getTrackSidePadding() + fraction * (1000 - 2 * slider.getTrackSidePadding());
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, set the value at that point; y 50 is
        // the middle of the 100 px height.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, 50, 0));
        idle();
    }

    @Test
    public void aFilterIsAppliedAndItsIntensitySetInItsPanel() throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        await(() -> shown(user) != null);
        PhotoEditorFragment2 editor = openEditor(user);
        idle();
        FilterOptionsFragment filters = child(editor, FilterOptionsFragment.class);
        ImageFilterThumbAdapter2 thumbs = (ImageFilterThumbAdapter2) filters.recyclerThumbs.getAdapter();
        // The warm thumbnail is found by id, so the test does not depend on the order of the
        // filter list.
        int warm = thumbs.findItemPosById("warm");

        clickThumb(filters, warm);
        // The first tap puts a preset descriptor for the warm filter into the chain.
        PresetFilterDescriptor preset = chain(editor).findDescriptorByClass(PresetFilterDescriptor.class);
        assertEquals("warm", preset.photoFilterItem.getId());

        // A second tap opens the intensity panel; a drag sets the intensity and apply keeps it.
        clickThumb(filters, warm);
        IntensityToolOptionsFragment panel = child(editor, IntensityToolOptionsFragment.class);
        Slider slider = panel.getView().findViewById(R.id.levelBar);
        drag(slider, 0.25f);
        preset = chain(editor).findDescriptorByClass(PresetFilterDescriptor.class);
        float intensity = preset.toolOptionDescriptor.getCurrentValue();
        // The value must equal the slider's and differ from the baseline, which shows the drag
        // reached the descriptor.
        assertEquals(slider.getValue(), intensity, 0.001f);
        assertTrue(intensity != preset.toolOptionDescriptor.getBaselineValue());
        panel.getView().findViewById(R.id.buttonApply).performClick();
        idle();
        // After apply, the editor is back to the image and tool tabs, and the intensity from the
        // drag is kept.
        assertEquals(DisplayMode.IMAGE_AND_TOOL_TABS, state(editor).getDisplayMode());
        assertEquals(intensity, preset.toolOptionDescriptor.getCurrentValue(), 0.001f);
    }

    static PhotoEditorFragment2 openEditor() throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        await(() -> shown(user) != null);
        PhotoEditorFragment2 editor = openEditor(user);
        idle();
        return editor;
    }

    @Test
    public void anAdjustToolIsSetThenUndoneAndRedoneFromTheToolbar() throws Exception {
        PhotoEditorFragment2 editor = openEditor();
        // Tab 1 holds the tool list; position 1 in it is expected to be the brightness tool, which
        // the id assertion below confirms.
        selectTab(editor, 1);
        clickThumb(child(editor, ToolOptionsFragment.class), 1);
        IntensityToolOptionsFragment panel = child(editor, IntensityToolOptionsFragment.class);
        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.buttonReset).getVisibility());
        drag(panel.getView().findViewById(R.id.levelBar), 0.9f);
        panel.getView().findViewById(R.id.buttonApply).performClick();
        idle();
        // With no preset chosen, the brightness tool is the only entry in the chain, at index 0.
        ToolFilterDescriptor brightness = (ToolFilterDescriptor) chain(editor).getChain().get(0);
        assertEquals("brightness", brightness.editorToolItem.getId());
        float value = brightness.toolOptionDescriptor.getCurrentValue();
        assertTrue(value != brightness.toolOptionDescriptor.getBaselineValue());

        Toolbar undoBar = editor.undoToolbarFragment.getView().findViewById(R.id.toolbar);
        assertTrue(undoBar.getMenu().findItem(R.id.actionUndo).isEnabled());
        undoBar.getMenu().performIdentifierAction(R.id.actionUndo, 0);
        idle();
        // Undo removes the applied tool, leaving the chain empty, and enables redo.
        assertTrue(chain(editor).getChain().isEmpty());
        assertTrue(undoBar.getMenu().findItem(R.id.actionRedo).isEnabled());
        undoBar.getMenu().performIdentifierAction(R.id.actionRedo, 0);
        idle();
        // The redone entry must carry the same dragged value as before the undo.
        assertEquals(value, ((ToolFilterDescriptor) chain(editor).getChain().get(0)).toolOptionDescriptor.getCurrentValue(), 0.001f);
    }

    @Test
    public void theCropToolFlipsAndAFailedCropLeavesThePhoto() throws Exception {
        PhotoEditorFragment2 editor = openEditor();
        selectTab(editor, 1);
        // Position 0 of the tool tab opens the crop preview, which is found by its "crop" tag; its
        // view must report ready before the panel is used.
        clickThumb(child(editor, ToolOptionsFragment.class), 0);
        await(() -> ((CropPreviewFragment) editor.getChildFragmentManager().findFragmentByTag("crop")).cropImageViewReady);
        CropPreviewFragment preview = (CropPreviewFragment) editor.getChildFragmentManager().findFragmentByTag("crop");
        CropOptionsPanelFragment panel = child(editor, CropOptionsPanelFragment.class);
        // A flip is recorded in the state (and replayed on the next load of the photo).
        panel.getView().findViewById(R.id.buttonFlipHorizontal).performClick();
        idle();
        // After a horizontal flip, the second element of the crop-flip pair is true.
        assertTrue(state(editor).getCropFlip().second);
        Uri before = state(editor).getOriginalImageUri();
        // Apply keeps the crop's matrix; uCrop's cropping is native code, which fails here, so the photo stays.
        panel.getView().findViewById(R.id.buttonApply).performClick();
        // Waits because the crop's matrix is stored asynchronously after apply, even though the
        // crop itself fails here.
        await(() -> state(editor).getCropMatrix() != null);
        assertEquals(before, state(editor).getOriginalImageUri());

        panel.getView().findViewById(R.id.buttonSheetClose).performClick();
        idle();
        assertEquals(DisplayMode.IMAGE_AND_TOOL_TABS, state(editor).getDisplayMode());
        // Closing the sheet removes the crop preview fragment entirely, not just hides it.
        assertEquals(null, editor.getChildFragmentManager().findFragmentByTag("crop"));
    }

    @Test
    public void aGradientOverlayIsChosenWithABlendMode() throws Exception {
        PhotoEditorFragment2 editor = openEditor();
        // Tab 2 is the overlay list, where position 1 opens the gradient panel.
        selectTab(editor, 2);
        clickThumb(child(editor, ToolOptionsFragment.class), 1);
        GradientOptionsFragment panel = child(editor, GradientOptionsFragment.class);
        // Position 1 of the gradient list picks an entry other than "none", which the next
        // assertion checks.
        clickThumb(panel, R.id.recyclerGradients, 1);
        BlendToolDescriptor gradient = (BlendToolDescriptor) chain(editor).getChain().get(0);
        assertTrue(!"none".equals(gradient.blendId));
        // A second tap on the chosen gradient shows the blend modes.
        clickThumb(panel, R.id.recyclerGradients, 1);
        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.recyclerBlendModes).getVisibility());
        clickThumb(panel, R.id.recyclerBlendModes, 2);
        gradient = (BlendToolDescriptor) chain(editor).getChain().get(0);
        // Position 2 of the blend-mode list maps to BlendMode.LIST.get(2), stored in the
        // descriptor by its display-name resource id.
        assertEquals(BlendMode.LIST.get(2).getDisplayNameResId(), gradient.blendModeId);
        // Apply leaves the blend modes, then closes the panel.
        panel.getView().findViewById(R.id.buttonApply).performClick();
        idle();
        panel.getView().findViewById(R.id.buttonApply).performClick();
        idle();
        assertEquals(DisplayMode.IMAGE_AND_TOOL_TABS, state(editor).getDisplayMode());
        assertEquals(gradient.blendId, ((BlendToolDescriptor) chain(editor).getChain().get(0)).blendId);
    }

    @Test
    public void aProFilterSendsANonProUserToPremiumInsteadOfARender() throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        await(() -> shown(user) != null);
        PhotoEditorFragment2 editor = openEditor(user);
        idle();
        // An unpaid user gets FLAG_SECURE on the window and a watermark bitmap in the editor.
        assertTrue((user.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertNotNull(editor.getWatermarkBitmap());
        FilterOptionsFragment filters = child(editor, FilterOptionsFragment.class);
        clickThumb(filters, ((ImageFilterThumbAdapter2) filters.recyclerThumbs.getAdapter()).findItemPosById("vintage"));
        Toolbar toolbar = editor.getView().findViewById(R.id.toolbar);
        MenuItem next = toolbar.getMenu().findItem(R.id.actionNext);
        // After the vintage filter is picked, Next is relabelled as the premium action.
        assertEquals(user.getString(R.string.get_premium), next.getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.actionNext, 0);
        await(() -> shown(user) instanceof SubscriptionFragment);
        // No file in the cache starts with editor_, so no render was written before the
        // subscription screen opened.
        assertTrue(new File(user.getCacheDir(), ".").list((d, n) -> n.startsWith("editor_")).length == 0);
    }

    @Test
    public void theResultScreenSavesToTheGalleryAndShares() throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        await(() -> shown(user) != null);
        // An editor_-named file is written directly, so the result screen opens without going
        // through the editor.
        File photo = new File(user.getCacheDir(), "editor_1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        EventBus.getDefault().postSticky(new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.RESULT)
                .withResultArgs(Uri.fromFile(photo)));
        await(() -> shown(user) instanceof CardResultFragment);
        CardResultFragment result = (CardResultFragment) shown(user);
        assertEquals(user.getString(R.string.photo_editor_ready_message), result.labelShare.getText().toString());

        result.buttonSave.performClick();
        // Waits for the toast because the save finishes asynchronously.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(user.getString(R.string.text_saved_photo), ShadowToast.getTextOfLatestToast());

        result.buttonMore.performClick();
        // Sharing starts a chooser wrapping an ACTION_SEND intent, whose stream extra is the file
        // URI as passed in the event.
        Intent chooser = shadowOf(user).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void nextWritesTheRenderToTheCacheAndOpensTheResultScreen() throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        await(() -> shown(user) != null);
        PhotoEditorFragment2 editor = openEditor(user);
        idle();
        FilterOptionsFragment filters = child(editor, FilterOptionsFragment.class);
        clickThumb(filters, ((ImageFilterThumbAdapter2) filters.recyclerThumbs.getAdapter()).findItemPosById("warm"));
        Toolbar toolbar = editor.getView().findViewById(R.id.toolbar);
        // With a free filter, Next keeps its normal label instead of the premium one.
        assertEquals(user.getString(R.string.card_editor_action_next), toolbar.getMenu().findItem(R.id.actionNext).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.actionNext, 0);
        SharedPhotoEditorViewModel2 viewModel = new ViewModelProvider(editor).get(SharedPhotoEditorViewModel2.class);
        // An active observer on editorResultUri shows that Next is waiting for a saved result.
        assertTrue(viewModel.editorResultUri.hasActiveObservers());

        // GPUImage renders nothing here (no GLES): the save step gets a plain bitmap in place of the render.
        SharedPhotoEditorViewModel2.loadFromFile(viewModel, user.getCacheDir(),
                () -> Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), file -> PhotoEditorFragment2.createShareUri(editor, file));
        await(() -> shown(user) instanceof CardResultFragment);
        Uri result = ((CardResultFragment) shown(user)).imageUri;
        assertEquals("com.zendania.android.fileprovider", result.getAuthority());
        // The saved name must be editor_ followed by digits and .jpg, and the file must be
        // non-empty in the cache.
        assertTrue(result.getLastPathSegment().matches("editor_\\d+\\.jpg"));
        assertTrue(new File(user.getCacheDir(), result.getLastPathSegment()).length() > 0);
    }

    @Test
    public void aPaidUserUsesProFiltersWithoutTheWatermarkOrFlagSecure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installs a paid billing state, then goes through the splash screen; UserActivity is
        // started from the intent the splash launched.
        PlayBilling.install(app, new PlayBilling.Paid("com.zendania.android.premium_monthly"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        UserActivity user = Robolectric.buildActivity(UserActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The billing state comes from other threads: wait for it longer than await does on a busy machine.
        // The sync ends when the server's token is saved; it then shows the first tab again.
        for (int i = 0; i < 5 && !(AppPrefs.isPro(app) && !AppPrefs.getSubsToken(app).isEmpty()); i++) {
            try {
                await(() -> AppPrefs.isPro(app) && !AppPrefs.getSubsToken(app).isEmpty());
            } catch (AssertionError notYet) {
                // waits again
            }
        }
        idle();
        // Fails here if the billing state never arrived within those rounds.
        assertTrue(AppPrefs.isPro(app));
        PhotoEditorFragment2 editor = openEditor(user);
        idle();
        // A paid user gets neither FLAG_SECURE nor a watermark.
        assertEquals(0, user.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals(null, editor.getWatermarkBitmap());
        FilterOptionsFragment filters = child(editor, FilterOptionsFragment.class);
        clickThumb(filters, ((ImageFilterThumbAdapter2) filters.recyclerThumbs.getAdapter()).findItemPosById("vintage"));
        Toolbar toolbar = editor.getView().findViewById(R.id.toolbar);
        assertEquals(user.getString(R.string.card_editor_action_next), toolbar.getMenu().findItem(R.id.actionNext).getTitle().toString());
        toolbar.getMenu().performIdentifierAction(R.id.actionNext, 0);
        idle();
        // Next does not leave the editor for the subscription screen; the editor stays shown,
        // waiting on the result.
        assertTrue(shown(user) instanceof PhotoEditorFragment2);
        assertTrue(new ViewModelProvider(editor).get(SharedPhotoEditorViewModel2.class).editorResultUri.hasActiveObservers());
    }
}
