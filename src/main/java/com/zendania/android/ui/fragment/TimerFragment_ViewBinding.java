/*
 * Binds the views of a timer screen's layout onto a TimerFragment and wires three clickable views
 * to its handlers. The constructor finds each required view by id in the root, checks its type,
 * stores most of them on the fragment and remembers the clickable ones here. unbind later nulls
 * the fragment's fields and removes those listeners, and throws if called a second time.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

public class TimerFragment_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind, after which it marks the binding as cleared.
   */
  public TimerFragment target;

  public View timerView;

  public View reminderView;

  public View backView;

  public TimerFragment_ViewBinding(final TimerFragment target, View source) {
    this.target = target;

    View view;
    // Coordinator and subtitle are only looked up and type-checked, not kept on the fragment.
    Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", SimpleDraweeView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    // The timer view is both stored on the fragment as a TextView and the click source for
    // onTimerClick.
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onTimerClick'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    timerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimerClick();
      }
    });
    // The reminder view follows the same pattern, feeding onReminderClick.
    view = Utils.findRequiredView(source, R.id.reminder, "field 'reminder' and method 'onReminderClick'");
    target.reminder = Utils.castView(view, R.id.reminder, "field 'reminder'", TextView.class);
    reminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReminderClick();
      }
    });
    target.scratchCard = Utils.castView(Utils.findRequiredView(source, R.id.scratchCard, "field 'scratchCard'"), R.id.scratchCard, "field 'scratchCard'", ScratchCardLayout.class);
    target.imageLockLayout = Utils.castView(Utils.findRequiredView(source, R.id.imageLockLayout, "field 'imageLockLayout'"), R.id.imageLockLayout, "field 'imageLockLayout'", FrameLayout.class);
    target.animationView = Utils.castView(Utils.findRequiredView(source, R.id.animationView, "field 'animationView'"), R.id.animationView, "field 'animationView'", LottieAnimationView.class);
    // Back is bound only for clicks, so backView is the only reference used later to detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public final void unbind() {
    // Reading into a local before clearing this.target lets the rest of the method still reach the
    // fragment.
    TimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; coordinator and subtitle were never
    // stored on the fragment.
    target.image = null;
    target.title = null;
    target.timer = null;
    target.reminder = null;
    target.scratchCard = null;
    target.imageLockLayout = null;
    target.animationView = null;

    // Detaching listeners through these references is needed because back has no fragment field
    // and the timer and reminder fields were just nulled.
    timerView.setOnClickListener(null);
    timerView = null;
    reminderView.setOnClickListener(null);
    reminderView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
