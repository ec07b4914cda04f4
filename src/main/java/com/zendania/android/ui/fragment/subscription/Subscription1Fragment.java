/*
 * Shows a subscription screen with four premium-feature lines whose text comes from
 * LocalizedStrings, looked up against the activity's remote config. onCreateView inflates the
 * layout, and onViewCreated fills the text after the superclass's onViewCreated has run. The four
 * item fields must already hold views by then, or the setText calls fail.
 */
package com.zendania.android.ui.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import config.LocalizedStrings;

import butterknife.BindView;

import com.zendania.android.R;

@Deprecated
public class Subscription1Fragment extends SubscriptionFragment {

    @BindView(R.id.item1)
    public TextView item1;
    @BindView(R.id.item2)
    public TextView item2;
    @BindView(R.id.item3)
    public TextView item3;
    @BindView(R.id.item4)
    public TextView item4;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_subscription_1, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each key feeds exactly one item view, and the remote config is fetched again for every
        // line.
        item1.setText(LocalizedStrings.getString(activity.getRemoteConfig(), "premium_features_item_1"));
        item2.setText(LocalizedStrings.getString(activity.getRemoteConfig(), "premium_features_item_2"));
        item3.setText(LocalizedStrings.getString(activity.getRemoteConfig(), "premium_features_item_3"));
        item4.setText(LocalizedStrings.getString(activity.getRemoteConfig(), "premium_features_item_4"));
    }
}
