/*
 * A premium screen showing a remote title and subtitle with its own subscribe button label, laid
 * out by fragment_subscription_5.
 */
package com.zendania.android.ui.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zendania.android.R;

import strings.RemoteStrings;

public class Subscription5Fragment extends SubscriptionFragment {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.subtitle)
    public TextView subtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscription_5, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both texts come from premium_5_ keys and are set once, after super.onViewCreated.
        title.setText(RemoteStrings.getString(activity, "premium_5_title"));
        subtitle.setText(RemoteStrings.getString(activity, "premium_5_subtitle"));

    }

    /**
     * Supplies this screen's button label in place of the base title.
     */
    @Override
    public String getButtonTitle() {
        return RemoteStrings.getString(activity, "premium_5_subscribe_button_title");
    }
}
