/*
 * Shows the photo gallery's filter chips in a RecyclerView and sends a tap on a chip to the
 * matching screen. The constructor fills the list with five filter models in a fixed order.
 * onCreateItemHolder inflates item_tag rows, and onBindItem puts each model on the row's TextView
 * as its view tag, with this adapter as its click listener. onClick reads that model back from the
 * tapped view, opens the search fragment for id -1 or a list fragment for any other id, and logs
 * an analytics event for ids -1 to 4. searchTarget and listTarget must be set before a tap can
 * navigate.
 */
package com.zendania.android.adapter.recycler;

import adapters.BaseItemAdapter;

import analytics.SystemPropertiesHelper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.model.config.PhotoFilterTypeModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;
import com.zendania.android.ui.fragment.PhotoListFragment;
import com.zendania.android.ui.fragment.PhotoSearchFragment;

import app.ui.NavigationActivity;

public final class PhotoFiltersAdapter extends BaseItemAdapter implements View.OnClickListener {

    @Override
    public final void onClick(View v) {

        // onBindItem stored the model as this view's tag, and the cast expects only those bound
        // tag views to reach this listener.
        PhotoFilterTypeModel type = (PhotoFilterTypeModel) v.getTag();

        // Id -1 is the search chip added first in the constructor; every other id takes the list
        // branch, so search never opens PhotoListFragment.
        if (type.getId() == -1) {

            FirebaseAnalytics analytics = activity.getAnalytics();
            if (analytics != null) analytics.logEvent("photo_gallery_search_click", null);

            if (searchTarget != null) {
                // searchTarget is typed as the empty SearchTarget interface but must be a
                // PhotoGalleryFragment here; its photoIndex is set to 0 before the search screen
                // replaces it.
                PhotoGalleryFragment frag= (PhotoGalleryFragment) searchTarget;
                frag.photoIndex =0;
                ((UserActivity)frag.activity).replaceFragment(new PhotoSearchFragment());
            }
        }else {
            if (listTarget != null) {
                PhotoGalleryFragment frag= (PhotoGalleryFragment) listTarget;
                frag.photoIndex =0;
                ((UserActivity)frag.activity).replaceFragment(PhotoListFragment.newInstance(type.getId()));
            }
        }

        // The events for ids 1 to 4 are logged after navigation, whether or not listTarget was
        // set.
        if (type.getId() == 1) {
            FirebaseAnalytics analytics = activity.getAnalytics();
            if (analytics != null) analytics.logEvent("photo_gallery_filter_random_click", null);
        }

        if (type.getId() == 2) {

            FirebaseAnalytics analytics = activity.getAnalytics();
            if (analytics != null) analytics.logEvent("photo_gallery_filter_favorites_click", null);
        }

        if (type.getId() == 3) {

            FirebaseAnalytics analytics = activity.getAnalytics();
            if (analytics != null) analytics.logEvent("photo_gallery_filter_premium_click", null);
        }

        if (type.getId() == 4) {
            FirebaseAnalytics analytics = activity.getAnalytics();
            if (analytics != null) analytics.logEvent("photo_gallery_filter_photo360_click", null);
        }

    }

    public interface SearchTarget {
    }

    public interface ListTarget {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @BindView(R.id.layout) public View layout;
        @BindView(R.id.tag) public TextView tag;

    }

    /**
     * Both targets start null; while they are null, a chip tap still logs analytics but does not
     * navigate.
     */
    public ListTarget listTarget;
    public SearchTarget searchTarget;
    public UserActivity activity;
    /**
     * Pixel gap between a chip's icon and its text, read once from R.dimen.size_8.
     */
    public int iconPadding;

    public PhotoFiltersAdapter(NavigationActivity navigationActivity) {
        this.activity = (UserActivity) navigationActivity;
        iconPadding = navigationActivity.getResources().getDimensionPixelOffset(R.dimen.size_8);

        // Insertion order is display order: search, premium, shuffle, favorites, vr. The search
        // chip has empty text, so it shows as an icon only.
        addItem(new PhotoFilterTypeModel(-1, "", R.drawable.ic_tag_search));
        addItem(new PhotoFilterTypeModel(3, navigationActivity.getString(R.string.tag_premium), R.drawable.ic_tag_premium));
        addItem(new PhotoFilterTypeModel(1, navigationActivity.getString(R.string.tag_shuffle), R.drawable.ic_tag_random));
        addItem(new PhotoFilterTypeModel(2, navigationActivity.getString(R.string.tag_favorite), R.drawable.ic_tag_favorites));
        addItem(new PhotoFilterTypeModel(4, navigationActivity.getString(R.string.tag_vr), R.drawable.ic_tag_photo360));
    }

    //*********************************************************************************************
    // Adapter
    //*********************************************************************************************

    @Override
    public final void onBindItem(RecyclerView.ViewHolder holder, int position, Object item) {

        ViewHolder vh = (ViewHolder) holder;
        PhotoFilterTypeModel type = (PhotoFilterTypeModel) item;

        try {
            // The model goes on the TextView, not on layout, because onClick reads v.getTag() from
            // the clicked view, which is this TextView.
            vh.tag.setTag(type);
            vh.tag.setOnClickListener(this);
            vh.tag.setText(type.getText());
            // The icon is placed on the start side (left in left-to-right layouts, right in
            // right-to-left), sized to its intrinsic bounds.
            vh.tag.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity,type.getDrawableResId()), null, null, null);

            // icon-only tags get no padding next to the drawable
            if (vh.tag.getText().length() == 0) {
                vh.tag.setCompoundDrawablePadding(0);
            } else {
                vh.tag.setCompoundDrawablePadding(iconPadding);
            }

        } catch (Exception ignored) {
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        // Each row is inflated from item_tag inside parent and wrapped in a ViewHolder, whose
        // constructor binds layout and tag.
        return new ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_tag, parent, false));
    }




}
