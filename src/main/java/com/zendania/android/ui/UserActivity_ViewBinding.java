/*
 * Fills UserActivity's four view fields from a root view and nulls them again in unbind, which
 * throws if it is called twice.
 */
package com.zendania.android.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.zendania.android.R;

/**
 * Binds UserActivity's bottom bar, its container, the biometric lock overlay and the root layout
 * from activity_user.
 */
public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole window
   * content.
   */
  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // Any of these ids missing from the root throws at construction; bottomNavigation must also be
    // a BottomNavigationViewEx.
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'bottomNavigation'", BottomNavigationViewEx.class);
    target.bottomNavigationLayout = Utils.findRequiredView(source, R.id.bottomNavigationLayout, "field 'bottomNavigationLayout'");
    target.lockView = Utils.findRequiredView(source, R.id.lockView, "field 'lockView'");
    target.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
  }

  /**
   * CallSuper requires an overriding unbind to call this one, so the four fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
    target.bottomNavigationLayout = null;
    target.lockView = null;
    target.layout = null;
  }
}
