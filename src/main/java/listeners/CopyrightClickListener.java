package listeners;

import app.share.IntentHelper;

import com.zendania.android.ui.view.InformationView;

import text.span.ClickListener;

/**
 * The copyright link of a page's information block: opens the copyright page, as the settings'
 * copyright item does.
 */
public final class CopyrightClickListener implements ClickListener {
    public final InformationView view;

    public CopyrightClickListener(InformationView view) {
        this.view = view;
    }

    @Override
    public void onClicked() {
        IntentHelper.openCustomTab(view.getContext(), "https://studio.example/info/copyright");
    }
}
