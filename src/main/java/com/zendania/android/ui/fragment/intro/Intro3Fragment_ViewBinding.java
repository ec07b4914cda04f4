/*
 * Connects Intro3Fragment to its layout. Each view is found by id, cast to its type and stored in
 * the fragment. Clicks on next and skip are forwarded to onNextClick and onSkipClick through
 * listeners that suppress rapid repeat clicks. unbind reverses this and throws if called a second
 * time.
 */
package com.zendania.android.ui.fragment.intro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zendania.android.R;

public class Intro3Fragment_ViewBinding implements Unbinder {
  public Intro3Fragment target;

  /**
   * Own copies of the clickable views, needed because unbind nulls the fragment's fields before
   * removing the listeners.
   */
  public View next;

  public View skip;

  public Intro3Fragment_ViewBinding(final Intro3Fragment target, View source) {
    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    View next = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
    target.next = Utils.castView(next, R.id.next, "field 'next'", TextView.class);
    this.next = next;
    next.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The skip listener is attached even though Intro3Fragment later hides the view with GONE.
    View skip = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onSkipClick'");
    target.skip = Utils.castView(skip, R.id.skip, "field 'skip'", TextView.class);
    this.skip = skip;
    skip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.video, "field 'playerView'"), R.id.video, "field 'playerView'", StyledPlayerView.class);
  }

  @Override
  public final void unbind() {
    Intro3Fragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.next = null;
    target.skip = null;
    target.playerView = null;

    // Detaching the listeners releases their captured reference to the fragment.
    next.setOnClickListener(null);
    next = null;
    skip.setOnClickListener(null);
    skip = null;
  }
}
