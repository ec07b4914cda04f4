package glue;

import android.view.View;

import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.cardeditor.ui.TooltipHideListener;
import com.zendania.android.cardeditor.ui.TooltipShowListener;

/**
 * Shows the template picker's tooltip (the hint at the toolbar's button): it fades in, stays a
 * moment and fades out again.
 */
public final class TooltipRunnable implements Runnable {

    public final CardTemplateSelectionFragment fragment;

    public TooltipRunnable(CardTemplateSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final View tooltip = fragment.tooltipPlaceholder;
        if (tooltip == null)
            return;
        tooltip.animate().cancel();
        tooltip.setAlpha(0f);
        tooltip.animate().alpha(1f).setStartDelay(0).setDuration(300)
                .setListener(new TooltipShowListener(fragment))
                .withEndAction(() -> tooltip.animate().alpha(0f).setStartDelay(2500).setDuration(300)
                        .setListener(new TooltipHideListener(fragment)))
                .start();
    }
}
