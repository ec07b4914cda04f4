/*
 * Consumer shared by two fragments, chosen by mode. Mode 0 ignores the accepted value and
 * subscribes a ProgressStateListener to the repository's state for the view lifecycle, so the
 * progress bar follows asset loading. Other modes pass the value, which must be a
 * MultiSliderEvent, to the slider panel's applyBinding.
 */
package app.cardeditor.handlers;

import androidx.fragment.app.Fragment;

import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.cardeditor.util.LiveEvent;
import com.zendania.android.photoeditor.SingleSliderOptionPanelFragment;

import androidx.core.util.Consumer;
import bindings.MultiSliderEvent;

public final class OptionConsumer implements Consumer {

    public final Fragment fragment;
    public final int mode;

    public OptionConsumer(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object v) {
        switch (mode) {
            case 0:
                CardTemplateSelectionFragment fragment1 = (CardTemplateSelectionFragment) fragment;

                // The LiveEvent object is not stored, and every accept call constructs another
                // one.
                new LiveEvent<>(fragment1.repository.stateLiveData, fragment1.getViewLifecycleOwner(),
                        new ProgressStateListener(fragment1));
                break;
            default:
                SingleSliderOptionPanelFragment.applyBinding((SingleSliderOptionPanelFragment) this.fragment, (MultiSliderEvent) v);
                break;
        }
    }
}
