package com.zendania.android.cardeditor.ui;

import static com.zendania.android.ui.AppStartTest.await;
import static com.zendania.android.ui.AppStartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import app.cardeditor.handlers.PhotoPanelFragment;
import android.view.View;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.R;
import com.zendania.android.cardeditor.model.EmojiLayerModel;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.StickerLayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;
import com.google.android.material.tabs.TabLayout;
import app.cardeditor.handlers.TextPanelFragment;
import app.emoji.EmojiPanelFragment;
import com.zendania.android.photoeditor.PhotoEditorScreenTest;
import com.zendania.android.ui.UserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import com.zendania.android.NymfApp;
import app.ui.BehindSignatureCheck;
import com.zendania.android.ui.AppStartTest;
import server.ApiServer;

/** The card template picker (nymf://card_editor), the card editor and the card's export to the result screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class CardEditorScreenTest {
    /**
     * Kept so tearDown can stop the server that this test's setUp started.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started first, then PhotoEditorScreenTest.clearProcessState runs, and only
        // after both is any activity built.
        server = AppStartTest.startStandIns();
        PhotoEditorScreenTest.clearProcessState();
    }

    @After
    public void tearDown() {
        AppStartTest.stopStandIns(server);
    }

    /**
     * Robolectric's main looper holds posted tasks until it is idled. Every helper calls this
     * after an action so that clicks, layouts and fragment transactions take effect before the
     * next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume with the deep link as its
     * intent. await then polls until AppStartTest.shown reports the picker, because the fragment
     * appears after the activity has started.
     */
    static UserActivity openPicker() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("nymf://card_editor"));
        UserActivity user = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        await(() -> shown(user) instanceof CardTemplateSelectionFragment);
        return user;
    }

    @Test
    public void theTemplatesShowAndAPickedOneOpensInTheEditor() throws Exception {
        UserActivity user = openPicker();
        CardTemplateSelectionFragment picker = (CardTemplateSelectionFragment) shown(user);
        // Waits for at least two thumbnails so that position 1 exists, then idles so the
        // RecyclerView lays out a view holder for it.
        await(() -> picker.recyclerThumbs.getAdapter().getItemCount() > 1);
        idle();
        RecyclerView.ViewHolder second = picker.recyclerThumbs.findViewHolderForAdapterPosition(1);
        second.itemView.performClick();
        idle();
        // The click stores the pick in the shared workspace. The id is read here, before the
        // editor opens, so it can be compared with the template the editor loaded.
        int picked = NymfApp.workspace.currentTemplateId;
        // The toolbar's first menu item is the picker's forward action; performIdentifierAction
        // fires it as a tap would.
        picker.toolbar.getMenu().performIdentifierAction(picker.toolbar.getMenu().getItem(0).getItemId(), 0);
        await(() -> shown(user) instanceof CardEditorFragment);
        CardEditorFragment editor = (CardEditorFragment) shown(user);
        assertEquals(picked, (int) editor.template.getId());
    }

    /** Picks the template at the position (the workspace keeps the last pick) and opens it in the editor. */
    static CardEditorFragment openEditor(UserActivity user, int position) throws Exception {
        CardTemplateSelectionFragment picker = (CardTemplateSelectionFragment) shown(user);
        // The adapter must hold the position, so its count has to be greater than it: position 2,
        // for example, needs three templates.
        await(() -> picker.recyclerThumbs.getAdapter().getItemCount() > position);
        idle();
        click(picker.recyclerThumbs, position);
        picker.toolbar.getMenu().performIdentifierAction(picker.toolbar.getMenu().getItem(0).getItemId(), 0);
        await(() -> shown(user) instanceof CardEditorFragment);
        idle();
        return (CardEditorFragment) shown(user);
    }

    /** Taps the editor where the layer of the tag shows (and no other selectable layer lies on top). */
    static void tapLayer(EditorView editorView, String tag) {
        // Searches the editor's child views for the one whose tag is the LayerModel with this tag.
        // Children tagged with anything other than a LayerModel are skipped.
        for (int i = 0; i < editorView.getChildCount(); i++) {
            View child = editorView.getChildAt(i);
            if (child.getTag() instanceof LayerModel && tag.equals(((LayerModel) child.getTag()).tag)) {
                Rect rect = new Rect();
                child.getHitRect(rect);
                // Taps along the diagonal of the child's hit rect at tenths 1 to 9 and stops as
                // soon as the layer is selected. For a rect from 0 to 100, the taps land at (10,
                // 10), (20, 20) and so on up to (90, 90).
                for (int step = 1; step < 10 && editorView.getSelectedLayer() != child.getTag(); step++) {
                    float x = rect.left + rect.width() * step / 10f;
                    float y = rect.top + rect.height() * step / 10f;
                    long t = SystemClock.uptimeMillis();
                    // Each tap is a DOWN followed by an UP at the same point, with event times 20
                    // ms apart, so the editor sees a tap rather than a drag.
                    editorView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                    editorView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
                    idle();
                }
                assertTrue(editorView.getSelectedLayer() == child.getTag());
                return;
            }
        }
        // Reached only when no child's layer carries the tag.
        throw new AssertionError("no " + tag + " layer");
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out.
     * Scrolling and idling first makes the holder exist even when it is off screen, and the second
     * idle lets the click's work run.
     */
    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void textEmojiAndStickerLayersAreAddedAndStyled() throws Exception {
        UserActivity user = openPicker();
        CardEditorFragment editor = openEditor(user, 0);
        // The layer count before anything is added. The text, emoji and sticker tools each add one
        // layer, which brings the count to layers + 3.
        int layers = editor.template.getLayers().size();

        // fabAdd shows the tool group. The text tool adds a text layer, which is then read back as
        // the editor's selected layer.
        editor.fabAdd.performClick();
        assertEquals(View.VISIBLE, editor.groupEditorPanel.getVisibility());
        editor.buttonTextTool.performClick();
        idle();
        TextLayerModel text = (TextLayerModel) editor.editorView.getSelectedLayer();
        assertEquals(layers + 1, editor.template.getLayers().size());
        // The text layer's panel: font, colour and alignment tabs.
        await(() -> editor.getChildFragmentManager().findFragmentById(R.id.containerBottomSheet) instanceof TextPanelFragment);
        TextPanelFragment panel = (TextPanelFragment) editor.getChildFragmentManager().findFragmentById(R.id.containerBottomSheet);
        TabLayout tabs = panel.getView().findViewById(R.id.textPanelTabs);
        // Tabs 1 and 2 are the colour and alignment tabs. Colour position 3 must become the
        // layer's colour, taken from the adapter's own list.
        tabs.selectTab(tabs.getTabAt(1));
        idle();
        click((RecyclerView) panel.tabTwo.getView(), 3);
        assertEquals((int) ((ColorAdapter) ((RecyclerView) panel.tabTwo.getView()).getAdapter()).colors.get(3), text.color);
        tabs.selectTab(tabs.getTabAt(2));
        idle();
        panel.tabThree.getView().findViewById(R.id.alignRight).performClick();
        idle();
        assertEquals("right", text.align);

        // An emoji and a sticker come as layers of their own.
        editor.buttonEmojiTool.performClick();
        idle();
        await(() -> editor.getChildFragmentManager().findFragmentById(R.id.containerBottomSheet) instanceof EmojiPanelFragment);
        EmojiPanelFragment emoji = (EmojiPanelFragment) editor.getChildFragmentManager().findFragmentById(R.id.containerBottomSheet);
        click((RecyclerView) emoji.getView(), 2);
        // The emoji at position 2 must match the third entry of the card_editor_emoji array, and
        // the new emoji layer is expected at the end of the layer list.
        String picked = user.getResources().getStringArray(R.array.card_editor_emoji)[2];
        LayerModel last = editor.template.getLayers().get(editor.template.getLayers().size() - 1);
        assertEquals(picked, ((EmojiLayerModel) last).text);

        editor.buttonStickerTool.performClick();
        idle();
        // The sticker panel's list is read as the bottom sheet's first child rather than found as
        // a fragment, and its items load only after it is shown, hence the await.
        RecyclerView stickers = (RecyclerView) editor.containerBottomSheet.getChildAt(0);
        await(() -> stickers.getAdapter().getItemCount() > 0);
        click(stickers, 0);
        last = editor.template.getLayers().get(editor.template.getLayers().size() - 1);
        assertTrue(last instanceof StickerLayerModel);
        assertEquals(layers + 3, editor.template.getLayers().size());

        // A tap on the photo layer opens the photo panel; its gallery link asks for a photo, which replaces the card's.
        tapLayer(editor.editorView, "photo");
        await(() -> editor.getChildFragmentManager().findFragmentById(R.id.containerBottomSheet) instanceof PhotoPanelFragment);
        editor.getChildFragmentManager().findFragmentById(R.id.containerBottomSheet).getView().findViewById(R.id.labelGallery).performClick();
        idle();
        // Robolectric records the started activity instead of launching it. receiveResult hands
        // back a file Uri as if the user had chosen it, and the workspace must keep it as
        // overridePhotoUri.
        Intent pick = shadowOf(user).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("file:///sdcard/Pictures/picked.jpg");
        shadowOf(user).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        assertEquals(photo, NymfApp.workspace.overridePhotoUri);
    }

    /** The toolbar's action: it closes an open panel (the first text layer opens selected), then creates the card. */
    static void create(CardEditorFragment editor, int title) {
        // The first menu item serves both to close a panel and to create the card, so it may have
        // to be pressed twice.
        MenuItem action = editor.toolbar.getMenu().getItem(0);
        // If any panel is still open, the first press closes it. The assertion that follows makes
        // sure the next press goes to the create path.
        if (editor.panelViewModel.panelState.getValue() != EditorPanelViewModel.EditorPanel.CLOSED) {
            editor.toolbar.getMenu().performIdentifierAction(action.getItemId(), 0);
            idle();
        }
        assertEquals(EditorPanelViewModel.EditorPanel.CLOSED, editor.panelViewModel.panelState.getValue());
        // The title tells the two paths apart: the create string for a free template, the try
        // string for a pro one.
        assertEquals(editor.getString(title), action.getTitle().toString());
        editor.toolbar.getMenu().performIdentifierAction(action.getItemId(), 0);
        idle();
    }

    @Test
    public void aFreeCardIsExportedToTheResultScreen() throws Exception {
        UserActivity user = openPicker();
        CardEditorFragment editor = openEditor(user, 0);
        create(editor, R.string.card_editor_action_create);
        await(() -> shown(user) instanceof CardResultFragment);
        // The result screen's imageUri names a file in the cache directory whose name starts with
        // card_. A non-zero length shows the export wrote the image.
        Uri card = ((CardResultFragment) shown(user)).imageUri;
        assertTrue(card.getLastPathSegment().startsWith("card_"));
        assertTrue(new File(user.getCacheDir(), card.getLastPathSegment()).length() > 0);
    }

    @Test
    public void aPremiumTemplateIsTriedButSendsANonProUserToPremium() throws Exception {
        UserActivity user = openPicker();
        CardTemplateSelectionFragment picker = (CardTemplateSelectionFragment) shown(user);
        await(() -> picker.recyclerThumbs.getAdapter().getItemCount() > 2);
        idle();
        TemplateGalleryAdapter adapter = (TemplateGalleryAdapter) picker.recyclerThumbs.getAdapter();
        // Scans for the first template whose isPro is TRUE. Boolean.TRUE.equals treats a null
        // isPro as not pro, and if no template is pro the scan runs past the end and get throws,
        // failing the test.
        int premium = 0;
        while (!Boolean.TRUE.equals(adapter.templates.get(premium).isPro())) {
            premium++;
        }
        CardEditorFragment editor = openEditor(user, premium);
        assertTrue(editor.template.isPro());
        // For a pro template the action reads "try". The test expects that pressing it leads to
        // SubscriptionFragment instead of the result screen.
        create(editor, R.string.card_editor_action_try);
        await(() -> shown(user) instanceof SubscriptionFragment);
    }
}
