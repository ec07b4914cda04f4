/*
 * Fills the result fragment's view fields from the inflated layout and later clears them, as a
 * Butter Knife Unbinder. The constructor resolves each field by id and class, throwing if a view
 * is missing or of another type. unbind sets those fields and the target to null. Only the
 * toolbar, the two image views, the four buttons and the share label are bound here; the
 * fragment's handler, executor and presenter are not touched.
 */
package com.zendania.android.cardeditor.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class CardResultFragment_ViewBinding implements Unbinder {
    public CardResultFragment target;

    /**
     * Call this after inflation. A failed lookup throws at once, leaving the fields assigned
     * before it set and the later ones unset.
     */
    public CardResultFragment_ViewBinding(CardResultFragment cardResultFragment, View view) {
        this.target = cardResultFragment;
        cardResultFragment.toolbar = (Toolbar) Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        cardResultFragment.imageBlurBg = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.imageBlurBg, "field 'imageBlurBg'"), R.id.imageBlurBg, "field 'imageBlurBg'", ImageView.class);
        cardResultFragment.imageResult = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.imageResult, "field 'imageResult'"), R.id.imageResult, "field 'imageResult'", ImageView.class);
        cardResultFragment.buttonInstagram = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.buttonInstagram, "field 'buttonInstagram'"), R.id.buttonInstagram, "field 'buttonInstagram'", TextView.class);
        cardResultFragment.buttonFacebook = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.buttonFacebook, "field 'buttonFacebook'"), R.id.buttonFacebook, "field 'buttonFacebook'", TextView.class);
        cardResultFragment.buttonSave = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.buttonSave, "field 'buttonSave'"), R.id.buttonSave, "field 'buttonSave'", TextView.class);
        cardResultFragment.buttonMore = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.buttonMore, "field 'buttonMore'"), R.id.buttonMore, "field 'buttonMore'", TextView.class);
        cardResultFragment.labelShare = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.labelShare, "field 'labelShare'"), R.id.labelShare, "field 'labelShare'", TextView.class);
    }

    @Override
    public final void unbind() {
        CardResultFragment cardResultFragment = this.target;
        if (cardResultFragment != null) {
            // A null target means unbind already ran, so that case reaches the
            // IllegalStateException below instead of clearing twice.
            this.target = null;
            cardResultFragment.toolbar = null;
            cardResultFragment.imageBlurBg = null;
            cardResultFragment.imageResult = null;
            cardResultFragment.buttonInstagram = null;
            cardResultFragment.buttonFacebook = null;
            cardResultFragment.buttonSave = null;
            cardResultFragment.buttonMore = null;
            cardResultFragment.labelShare = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
