/*
 * Wires the hint dialog's views to its fields and click handlers, and undoes that in unbind. The
 * constructor looks up each view by id and fails if one is missing or has the wrong type. It keeps
 * the two clickable views so that unbind can detach their listeners.
 */
package com.zendania.android.ui.dialog.hint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zendania.android.R;
import com.zendania.android.ui.view.SquarePlayerView;

import butterknife.internal.Utils;

public class BaseHintDialog_ViewBinding implements Unbinder {
  public BaseHintDialog target;

  public View skipView, layoutView;

  public BaseHintDialog_ViewBinding(final BaseHintDialog target, View source) {
    this.target = target;

    // look up each required view, check its type and hook up the click handlers
    View view;
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = Utils.castView(view, R.id.subtitle, "field 'subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onButtonClick'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    // Both clickable views are kept here because unbind clears their listeners after the dialog's
    // own fields are nulled.
    skipView = view;
    view.setOnClickListener(new SkipClickListener(target));
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onLayoutClick'");
    target.layout = view;
    layoutView = view;
    view.setOnClickListener(new LayoutClickListener(target));
    // container and layout are plain View fields, so they need no cast.
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    view = Utils.findRequiredView(source, R.id.video, "field 'playerView'");
    target.playerView = Utils.castView(view, R.id.video, "field 'playerView'", SquarePlayerView.class);
  }

  @Override
  public final void unbind() {
    BaseHintDialog target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.skip = null;
    target.layout = null;
    target.container = null;
    target.playerView = null;

    skipView.setOnClickListener(null);
    skipView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
