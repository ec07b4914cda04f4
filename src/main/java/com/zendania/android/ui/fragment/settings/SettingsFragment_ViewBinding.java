/*
 * Binds SettingsFragment's app bar, title and empty-view container from the inflated layout after
 * the base binding runs, and clears them on unbind.
 */
package com.zendania.android.ui.fragment.settings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;
import com.zendania.android.ui.base.RecyclerBaseFragment_ViewBinding;

public class SettingsFragment_ViewBinding extends RecyclerBaseFragment_ViewBinding {
  /**
   * Non-null until unbind; a second unbind finds null and throws IllegalStateException.
   */
  public SettingsFragment target8;

  public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
    super(target, source);

    this.target8 = target;

    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not the given class.
    target.appBarLayout = Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.emptyLayout = Utils.castView(Utils.findRequiredView(source, R.id.emptyLayout, "field 'emptyLayout'"), R.id.emptyLayout, "field 'emptyLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target8;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target8 = null;

    target.appBarLayout = null;
    target.title = null;
    target.emptyLayout = null;

    // This class's fields are cleared before the base unbind runs.
    super.unbind();
  }
}
