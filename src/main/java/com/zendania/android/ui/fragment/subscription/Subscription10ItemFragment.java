/*
 * One page of the carousel, showing the single feature image taken from the FeatureItem passed in
 * its arguments.
 */
package com.zendania.android.ui.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import model.FeatureItem;

import app.ui.BaseFragment;

public class Subscription10ItemFragment extends BaseFragment<UserActivity> {

    @BindView(R.id.image)
    public ImageView image;

    public FeatureItem item;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The item is read here, before onViewCreated needs it, and the key must match the one the
        // parent uses when it builds the pages.
        Bundle bundle = getArguments();
        if (bundle != null) {
            item = (FeatureItem) bundle.getSerializable(FeatureItem.class.getName());
        }
        return inflater.inflate(R.layout.item_subscription10_pager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // item stays null when no arguments were given, so each page must be created with a
        // FeatureItem argument.
        image.setImageResource(item.imageRes);
    }

    public boolean isFullWidth() {
        return true;
    }
}
