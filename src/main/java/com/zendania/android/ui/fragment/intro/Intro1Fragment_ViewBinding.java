/*
 * Connects Intro1Fragment to its inflated layout. The constructor looks up each view by id, casts
 * it and stores it in the fragment's fields, and wires the next button's click to onNextClick.
 * unbind undoes all of this and may be called only once.
 */
package com.zendania.android.ui.fragment.intro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zendania.android.R;

public class Intro1Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public Intro1Fragment target;

  public View next;

  public Intro1Fragment_ViewBinding(final Intro1Fragment target, View source) {
    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
    // findRequiredView fails with an error naming this description if the id is missing. The view
    // is also kept in this.next so unbind can remove the listener later.
    View next = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
    target.next = Utils.castView(next, R.id.next, "field 'next'", TextView.class);
    this.next = next;
    next.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.terms = Utils.castView(Utils.findRequiredView(source, R.id.terms, "field 'terms'"), R.id.terms, "field 'terms'", TextView.class);
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.video, "field 'playerView'"), R.id.video, "field 'playerView'", StyledPlayerView.class);
  }

  @Override
  public final void unbind() {
    Intro1Fragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.next = null;
    target.terms = null;
    target.playerView = null;

    // Removing the listener drops the anonymous class's hold on the fragment, which it captured as
    // target.
    next.setOnClickListener(null);
    next = null;
  }
}
