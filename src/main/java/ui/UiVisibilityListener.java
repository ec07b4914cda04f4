package ui;

import android.view.View;

import androidx.core.util.Preconditions;

/**
 * Holds the view whose immersive system UI flags are restored.
 */
public final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
  public final View view;
  public UiVisibilityListener(View view) {
    this.view = view;
  }
  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    // Hides the navigation bar again once it has become visible.
    if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
      // Fails fast on a null view before the flags are reset.
      Preconditions.checkNotNull(view);
      // Immersive sticky, layout stable, layout hide navigation, fullscreen and hide navigation.
      view.setSystemUiVisibility(4870);
    }
  }
}
