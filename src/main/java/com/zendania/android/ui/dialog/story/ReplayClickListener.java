/*
 * Forwards a click on the replay item to onReplayClick, which restarts or reloads the story and
 * then dismisses the menu.
 */
package com.zendania.android.ui.dialog.story;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ReplayClickListener extends DebouncingOnClickListener {
  public final MenuStoryDialog dialog;

  public ReplayClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onReplayClick();
  }
}
