/*
 * Shows a list of image URL strings as tiles. onCreateItemHolder inflates item_backstage_image,
 * the ViewHolder fills its fields through ButterKnife, and onBindItem puts each URL on the row as
 * a tag and loads it into the image view.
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
import com.zendania.android.ui.UserActivity;

import adapters.BaseItemAdapter;

public class BackstageImagesAdapter extends BaseItemAdapter<String, BackstageImagesAdapter.ViewHolder> {
    private UserActivity activity;

    public BackstageImagesAdapter(Activity activity) {
        // The cast throws ClassCastException if the given activity is not a UserActivity.
        this.activity = (UserActivity) activity;
    }

    @Override
    public void onBindItem(ViewHolder holder, final int position, final String item) {
        // Rebinding a recycled holder overwrites both the tag and the image, so nothing from the
        // previous item remains.
        holder.layout.setTag(item);

        holder.image.setImageURI(item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_backstage_image, parent, false);
        return new ViewHolder(view);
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
