/*
 * Shows backstage video previews as tiles and opens a backstage screen on tap. onBindItem loads
 * each item's preview URL and makes the adapter itself the click listener for every row. onClick
 * logs an analytics event and asks the UserActivity to replace the current fragment with a
 * BackstageFragment. That fragment is built from the id given to setBackstageId, not from the
 * tapped item.
 */
package com.zendania.android.adapter.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.data.PreferencesManager;
import com.zendania.android.model.BackstageModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.BackstageFragment;
import com.zendania.android.util.analytics.Analytics;

import adapters.BaseItemAdapter;

public class BackstagePhotoAdapter extends BaseItemAdapter<BackstageModel.VideoBackstageModel, BackstagePhotoAdapter.ViewHolder>
        implements View.OnClickListener {

    private boolean isPremium;
    private UserActivity activity;
    /**
     * Stays 0 until setBackstageId is called, so a tap before then opens the fragment for id 0.
     */
    private int backstageId;

    public BackstagePhotoAdapter(Activity activity) {
        // The cast throws ClassCastException if the given activity is not a UserActivity.
        this.activity = (UserActivity) activity;
        // Reads the pro flag once, at construction.
        this.isPremium = PreferencesManager.readIsPro(activity);

        setPageCount(1000);
    }

    @Override
    public void onBindItem(ViewHolder holder, final int position, final BackstageModel.VideoBackstageModel item) {
        holder.layout.setTag(item);
        // One listener instance, this adapter, serves every row.
        holder.layout.setOnClickListener(this);

        holder.image.setImageURI(item.getPreviewUrl());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_backstage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        Analytics.photo_backstage_click(activity.getAnalytics());

        // Every tile opens the same fragment, built from backstageId whichever tile was tapped;
        // the analytics call runs first.
        activity.replaceFragmentSaveState(BackstageFragment.newInstance(getBackstageId()));
    }

    public int getBackstageId() {
        return backstageId;
    }

    public void setBackstageId(int backstageId) {
        this.backstageId = backstageId;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        View layout;
        @BindView(R.id.image)
        SimpleDraweeView image;

        /**
         * ButterKnife.bind fills layout and image from the inflated view by their ids.
         */
        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
