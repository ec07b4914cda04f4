/*
 * A static premium screen that fills four feature rows with remote strings after the view is
 * created. It inflates fragment_subscription_1 and keeps the base class's button title, since
 * getButtonTitle is not overridden here.
 */
package com.zendania.android.ui.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import strings.RemoteStrings;

import butterknife.BindView;

import com.zendania.android.R;

public class Subscription2Fragment extends SubscriptionFragment {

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
        return inflater.inflate(R.layout.fragment_subscription_1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after super.onViewCreated so the base setup finishes before the rows get text;
        // these keys carry no screen number, unlike the premium_3_ and premium_5_ keys.
        super.onViewCreated(view, savedInstanceState);

        item1.setText(RemoteStrings.getString(activity, "premium_features_item_1"));
        item2.setText(RemoteStrings.getString(activity, "premium_features_item_2"));
        item3.setText(RemoteStrings.getString(activity, "premium_features_item_3"));
        item4.setText(RemoteStrings.getString(activity, "premium_features_item_4"));
    }
}
