/*
 * Forwards a click on the share item to onShareClick, which shares the activity's current story
 * and logs an event.
 */
package com.zendania.android.ui.dialog.story;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ShareClickListener extends DebouncingOnClickListener {
  public final MenuStoryDialog dialog;

  public ShareClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onShareClick();
  }
}
