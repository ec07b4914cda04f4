/*
 * Handles clicks for two fragments, chosen by the mode given at construction. Mode 0 restarts the
 * template picker's tooltip animation. Every other mode hides the single slider option panel
 * through its static helper.
 */
package app.cardeditor.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.photoeditor.SingleSliderOptionPanelFragment;

public final class OptionClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int mode;

    public OptionClickListener(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                CardTemplateSelectionFragment fragment2 = (CardTemplateSelectionFragment) fragment;

                // The handler is created only once templates finish loading, and the tooltip
                // placeholder must not be gone; if either check fails, the click has no effect.
                if (fragment2.handler != null && fragment2.tooltipPlaceholder.getVisibility() != View.GONE) {
                    // reset pending actions
                    fragment2.handler.removeCallbacksAndMessages(null);

                    // restart the tooltip animation now
                    fragment2.handler.post(fragment2.tooltipRunnable);
                }
                break;
            default:
                SingleSliderOptionPanelFragment.hidePanelOnClick((SingleSliderOptionPanelFragment) fragment, v);
                break;
        }
    }
}
