/*
 * Binds the four feature-item text views of Subscription1Fragment on top of what the parent binder
 * sets up, and clears them again on unbind. The parent is bound first, in super, and released
 * last, so the parent's fields are live whenever these are.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.TextView;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class Subscription1Fragment_ViewBinding extends SubscriptionFragment_ViewBinding {
    public Subscription1Fragment target;

    public Subscription1Fragment_ViewBinding(Subscription1Fragment target, View source) {
        super(target, source);

        this.target = target;

        // A missing view, or one that is not a TextView, throws at bind time with a message naming
        // the field.
        target.item1 = Utils.castView(Utils.findRequiredView(source, R.id.item1, "field 'item1'"), R.id.item1, "field 'item1'", TextView.class);
        target.item2 = Utils.castView(Utils.findRequiredView(source, R.id.item2, "field 'item2'"), R.id.item2, "field 'item2'", TextView.class);
        target.item3 = Utils.castView(Utils.findRequiredView(source, R.id.item3, "field 'item3'"), R.id.item3, "field 'item3'", TextView.class);
        target.item4 = Utils.castView(Utils.findRequiredView(source, R.id.item4, "field 'item4'"), R.id.item4, "field 'item4'", TextView.class);
    }

    @Override
    public final void unbind() {
        Subscription1Fragment target = this.target;
        // A second unbind throws here because target was nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.item1 = null;
        target.item2 = null;
        target.item3 = null;
        target.item4 = null;

        super.unbind();
    }
}
