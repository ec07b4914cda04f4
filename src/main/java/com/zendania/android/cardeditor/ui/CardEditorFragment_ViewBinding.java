/*
 * Binds the card editor fragment's view fields to the inflated layout and clears them again, in
 * the Butter Knife Unbinder form. The constructor looks up each view by id, fails if any is absent
 * or of the wrong class, and stores it straight into the fragment's fields. unbind nulls the same
 * fields and the stored target. The constructor must run after the layout is inflated, and unbind
 * succeeds only once per binding.
 */
package com.zendania.android.cardeditor.ui;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zendania.android.R;

public class CardEditorFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    public CardEditorFragment target;

    /**
     * Each lookup uses findRequiredView, which throws an IllegalStateException naming the field
     * when the id is missing from the view tree, and castView, which throws when the found view is
     * not the expected class. So a layout edit that removes or retypes one of these ids fails
     * here, at bind time.
     */
    public CardEditorFragment_ViewBinding(CardEditorFragment cardEditorFragment, View view) {
        this.target = cardEditorFragment;
        cardEditorFragment.toolbar = (Toolbar) Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        cardEditorFragment.editorView = (EditorView) Utils.castView(Utils.findRequiredView(view, R.id.editorView,
                "field 'editorView'"), R.id.editorView, "field 'editorView'", EditorView.class);
        cardEditorFragment.bottomSheetLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view,
                R.id.bottomSheetLayout, "field 'bottomSheetLayout'"), R.id.bottomSheetLayout,
                "field 'bottomSheetLayout'", LinearLayout.class);
        cardEditorFragment.containerBottomSheet = (FrameLayout) Utils.castView(Utils.findRequiredView(view,
                R.id.containerBottomSheet, "field 'containerBottomSheet'"),
                R.id.containerBottomSheet, "field 'containerBottomSheet'", FrameLayout.class);
        cardEditorFragment.buttonStickerTool = (TextView) Utils.castView(Utils.findRequiredView(view,
                R.id.buttonStickerTool, "field 'buttonStickerTool'"), R.id.buttonStickerTool,
                "field 'buttonStickerTool'", TextView.class);
        cardEditorFragment.buttonEmojiTool = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.buttonEmojiTool,
                "field 'buttonEmojiTool'"), R.id.buttonEmojiTool, "field 'buttonEmojiTool'",
                TextView.class);
        cardEditorFragment.buttonTextTool = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.buttonTextTool,
                "field 'buttonTextTool'"), R.id.buttonTextTool, "field 'buttonTextTool'",
                TextView.class);
        cardEditorFragment.iconClose = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.iconClose,
                "field 'iconClose'"), R.id.iconClose, "field 'iconClose'", ImageView.class);
        cardEditorFragment.groupEditorPanel = (Group) Utils.castView(Utils.findRequiredView(view, R.id.groupEditorPanel,
                "field 'groupEditorPanel'"), R.id.groupEditorPanel, "field 'groupEditorPanel'",
                Group.class);
        cardEditorFragment.fabAdd = (FloatingActionButton) Utils.castView(Utils.findRequiredView(view, R.id.fabAdd,
                "field 'fabAdd'"), R.id.fabAdd, "field 'fabAdd'", FloatingActionButton.class);
    }

    @Override
    public final void unbind() {
        CardEditorFragment cardEditorFragment = this.target;
        if (cardEditorFragment != null) {
            // Clearing target first sends any later unbind to the exception below. Nulling the
            // view fields leaves the fragment holding no references to a destroyed view hierarchy.
            this.target = null;
            cardEditorFragment.toolbar = null;
            cardEditorFragment.editorView = null;
            cardEditorFragment.bottomSheetLayout = null;
            cardEditorFragment.containerBottomSheet = null;
            cardEditorFragment.buttonStickerTool = null;
            cardEditorFragment.buttonEmojiTool = null;
            cardEditorFragment.buttonTextTool = null;
            cardEditorFragment.iconClose = null;
            cardEditorFragment.groupEditorPanel = null;
            cardEditorFragment.fabAdd = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
