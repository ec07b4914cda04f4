/*
 * A static premium screen with four feature rows and its own subscribe button title, all read from
 * remote strings under premium_3_ keys. It inflates fragment_subscription_3 and sets the row text
 * once, after the view is created.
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

public class Subscription3Fragment extends SubscriptionFragment {

    @BindView(R.id.item1)
    public TextView item1;

    @BindView(R.id.item2)
    public TextView item2;

    @BindView(R.id.item3)
    public TextView item3;

    @BindView(R.id.item4)
    public TextView item4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscription_3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Row n takes the string under premium_3_features_item_n; the text is set once here and
        // not refreshed later.
        item1.setText(RemoteStrings.getString(activity, "premium_3_features_item_1"));
        item2.setText(RemoteStrings.getString(activity, "premium_3_features_item_2"));
        item3.setText(RemoteStrings.getString(activity, "premium_3_features_item_3"));
        item4.setText(RemoteStrings.getString(activity, "premium_3_features_item_4"));
    }

    /**
     * Replaces the base button label with this screen's own remote title.
     */
    @Override
    public String getButtonTitle() {
        return RemoteStrings.getString(activity, "premium_3_subscribe_button_title");
    }
}
