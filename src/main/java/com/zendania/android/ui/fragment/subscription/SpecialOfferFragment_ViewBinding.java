/*
 * Binds the special-offer screen's views into SpecialOfferFragment after the SubscriptionFragment
 * binding has run, and clears them on unbind before handing off to the base unbind. Each lookup is
 * required, so a layout missing any id, or holding a view of another class under it, fails in the
 * constructor.
 */
package com.zendania.android.ui.fragment.subscription;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

public class SpecialOfferFragment_ViewBinding extends SubscriptionFragment_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it so a repeat call throws IllegalStateException.
   */
  public SpecialOfferFragment target9;

  public SpecialOfferFragment_ViewBinding(SpecialOfferFragment target, View source) {
    super(target, source);

    this.target9 = target;

    // castView checks each view against the field's class and throws if the layout uses a
    // different type.
    target.coordinator = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    target.timerText = Utils.castView(Utils.findRequiredView(source, R.id.timerText, "field 'timerText'"), R.id.timerText, "field 'timerText'", TextView.class);
    target.timerLabel = Utils.castView(Utils.findRequiredView(source, R.id.timerLabel, "field 'timerLabel'"), R.id.timerLabel, "field 'timerLabel'", TextView.class);
    // timerLayout is kept as a plain View, so any view type under that id is accepted.
    target.timerLayout = Utils.findRequiredView(source, R.id.timerLayout, "field 'timerLayout'");
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
    target.bgTop = Utils.castView(Utils.findRequiredView(source, R.id.bgTop, "field 'bgTop'"), R.id.bgTop, "field 'bgTop'", SimpleDraweeView.class);
    target.bgContent = Utils.castView(Utils.findRequiredView(source, R.id.bgContent, "field 'bgContent'"), R.id.bgContent, "field 'bgContent'", SimpleDraweeView.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SpecialOfferFragment target = this.target9;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target9 = null;

    // Every field bound in the constructor is nulled so the fragment holds no views after unbind.
    target.coordinator = null;
    target.title = null;
    target.description = null;
    target.timerText = null;
    target.timerLabel = null;
    target.timerLayout = null;
    target.image = null;
    target.bgTop = null;
    target.bgContent = null;
    target.back = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
