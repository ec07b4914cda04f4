/*
 * Binds and clears the template selection fragment's view fields, in the Butter Knife Unbinder
 * form. The constructor resolves the toolbar, preview, thumbnail list, progress bar and tooltip
 * placeholder by id, throwing if any is absent or mistyped. unbind nulls them and the target, and
 * throws on a second call.
 */
package com.zendania.android.cardeditor.ui;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zendania.android.R;

public class CardTemplateSelectionFragment_ViewBinding implements Unbinder {
    public CardTemplateSelectionFragment target;

    public CardTemplateSelectionFragment_ViewBinding(CardTemplateSelectionFragment cardTemplateSelectionFragment, View view) {
        this.target = cardTemplateSelectionFragment;
        cardTemplateSelectionFragment.toolbar = (Toolbar) Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        cardTemplateSelectionFragment.containerCard = (EditorView) Utils.castView(Utils.findRequiredView(view, R.id.containerCard, "field 'containerCard'"), R.id.containerCard, "field 'containerCard'", EditorView.class);
        cardTemplateSelectionFragment.recyclerThumbs = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recyclerThumbs, "field 'recyclerThumbs'"), R.id.recyclerThumbs, "field 'recyclerThumbs'", RecyclerView.class);
        cardTemplateSelectionFragment.progressBar = (ContentLoadingProgressBar) Utils.castView(Utils.findRequiredView(view, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ContentLoadingProgressBar.class);
        // tooltipPlaceholder is a plain View, so it is assigned without a castView check, and any
        // view class at that id is accepted.
        cardTemplateSelectionFragment.tooltipPlaceholder = Utils.findRequiredView(view, R.id.tooltipPlaceholder, "field 'tooltipPlaceholder'");
    }

    @Override
    public final void unbind() {
        CardTemplateSelectionFragment fragment = this.target;
        if (fragment != null) {
            // target becomes null first, so a repeat call takes the exception path.
            this.target = null;
            fragment.toolbar = null;
            fragment.containerCard = null;
            fragment.recyclerThumbs = null;
            fragment.progressBar = null;
            fragment.tooltipPlaceholder = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
