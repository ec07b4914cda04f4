/*
 * Forwards a click on the menu's exit item to onExitClick, which finishes the story activity and
 * logs an event.
 */
package com.zendania.android.ui.dialog.story;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ExitClickListener extends DebouncingOnClickListener {
  public final MenuStoryDialog dialog;

  public ExitClickListener(MenuStoryDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View view) {
    dialog.onExitClick();
  }
}
