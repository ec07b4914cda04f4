/*
 * Wires Subscription9Fragment's view fields to views in an inflated layout and clears them again
 * on unbind. The parent binding runs first for the inherited fields. Each lookup here is required,
 * so a missing id or a view of the wrong type throws during construction.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.TextView;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class Subscription9Fragment_ViewBinding extends SubscriptionFragment_ViewBinding {
    public Subscription9Fragment fragment;

    public Subscription9Fragment_ViewBinding(Subscription9Fragment target, View source) {
        super(target, source);
        // The target is kept so that unbind can clear its fields.
        this.fragment = target;

        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.oldPrice = Utils.castView(Utils.findRequiredView(source, R.id.oldPrice, "field 'oldPrice'"), R.id.oldPrice, "field 'oldPrice'", TextView.class);
        target.newPrice = Utils.castView(Utils.findRequiredView(source, R.id.newPrice, "field 'newPrice'"), R.id.newPrice, "field 'newPrice'", TextView.class);
        target.newPriceTitle = Utils.castView(Utils.findRequiredView(source, R.id.newPriceTitle, "field 'newPriceTitle'"), R.id.newPriceTitle, "field 'newPriceTitle'", TextView.class);
        target.sale = Utils.castView(Utils.findRequiredView(source, R.id.sale, "field 'sale'"), R.id.sale, "field 'sale'", TextView.class);
        // These two fields are plain View, so no cast check is needed.
        target.oldPriceLine = Utils.findRequiredView(source, R.id.oldPriceLine, "field 'oldPriceLine'");
        target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    }

    @Override
    public final void unbind() {
        Subscription9Fragment target = this.fragment;
        // A second unbind throws, because the first one set fragment to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;

            target.title = null;
            target.oldPrice = null;
            target.newPrice = null;
            target.newPriceTitle = null;
            target.sale = null;
            target.oldPriceLine = null;
            target.background = null;

            // This class clears its own fields before the parent clears the inherited ones.
            super.unbind();
        }
    }
}
