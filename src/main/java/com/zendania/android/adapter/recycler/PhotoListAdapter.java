/*
 * Shows photo previews in a RecyclerView, opens a pager when a row is tapped, and gives each row a
 * larger preview popup. Each PhotoListViewHolder builds its own ImagePopup anchored to its row.
 * When the popup shows, it reads the PhotoModel that onBindItem stored on layout and loads the
 * same preview into the popup. onClick opens PhotoPagerFragment at the tapped photo with a copy of
 * all adapter items. The dataSaver flag, read once in the constructor, chooses between a plain URI
 * load and a request with a ContentLockListener postprocessor, both when binding and in the popup.
 */
package com.zendania.android.adapter.recycler;

import adapters.BaseItemAdapter;

import analytics.SystemPropertiesHelper;

import android.net.Uri;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PhotoPagerFragment;

import app.prefs.AppPrefs;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import imaging.ContentLockListener;

import java.util.ArrayList;

import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;

public final class PhotoListAdapter extends BaseItemAdapter implements View.OnClickListener {

    //*********************************************************************************************
    // View Holder
    //*********************************************************************************************

    public class PhotoListViewHolder extends RecyclerView.ViewHolder implements PopupCallbacks, PopupDismissListener {

        public PhotoListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // The popup is built once per holder, not per bind, so it stays with this row across
            // rebinds and reads the current photo from layout's tag each time it shows.
            ImagePopupBuilder builder = new ImagePopupBuilder(itemView.getContext());
            builder.anchorView = itemView;
            builder.layoutResId = R.layout.item_popup_image;
            builder.callbacks = this;
            builder.dismissListener = this;
            popup = new ImagePopup(builder);
            popup.init();
        }

        @BindView(R.id.layout) public View layout;
        @BindView(R.id.image) public SimpleDraweeView image;
        @BindView(R.id.tint) public View tint;
        public ImagePopup popup;

        @Override
        public final void onPopupShow(String tag) {

            try {

                // The tag stays null until onBindItem has run for this holder; the early return
                // then skips the haptic feedback and loads nothing.
                PhotoModel item = (PhotoModel) layout.getTag();
                if (item == null) {
                    return;
                }

                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                // These image and label views belong to the popup's own view, not to the row's
                // image field.
                SimpleDraweeView image = popup.popupView.findViewById(R.id.image);
                TextView label = popup.popupView.findViewById(R.id.label);

                // The aspect ratio comes from the photo's proportion, so the popup sizes to the
                // picture rather than to the row.
                image.setAspectRatio(item.getProportion());

                // This matches the condition in onBindItem. The label is set in both branches, so
                // a popup reused for another photo does not keep a label left by an earlier one.
                if (!dataSaver && item.isPro()) {

                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(
                            Uri.parse(item.getPreviewUrl(dataSaver, activity.imageDisplayParameters))
                    );
                    builder.setPostprocessor(new ContentLockListener(activity));
                    ImageRequest request = builder.build();
                    image.setImageRequest(request);

                    label.setVisibility(View.VISIBLE);

                } else {

                    image.setImageURI(item.getPreviewUrl(dataSaver, activity.imageDisplayParameters));
                    label.setVisibility(View.GONE);

                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void onPopupDismiss(String tag) {

        }

        @Override
        public final void onViewInflated(String tag, View root) {

        }
    }

    @Override
    public final void onClick(View v) {

        try {

            // Rows are tagged in onBindItem, and a view without a tag is ignored.
            if (v.getTag() == null) return;

            // The pager gets the tapped photo's id and a new ArrayList built from items, so later
            // changes to the adapter's list do not change the list passed to the fragment.
            PhotoPagerFragment f = PhotoPagerFragment.newInstance(
                    ((PhotoModel) v.getTag()).getId(),
                    new ArrayList<>(items));

            activity.replaceFragment(f);

        } catch (Exception ignored) {
        }


    }

    public UserActivity activity;
    /**
     * Holds AppPrefs.isPro(activity) as read at construction; a later change to that preference
     * takes effect only in a new adapter.
     */
    public boolean dataSaver;

    public PhotoListAdapter(UserActivity activity) {
        this.activity = activity;
        dataSaver = AppPrefs.isPro(activity);
    }

    //*********************************************************************************************
    // Adapter
    //*********************************************************************************************

    @Override
    public final void onBindItem(RecyclerView.ViewHolder holder, int position, Object item) {

        PhotoListViewHolder vh = (PhotoListViewHolder) holder;
        PhotoModel photo = (PhotoModel) item;

        // The photo is stored on layout so that onClick (through the clicked view) and the popup
        // (through layout.getTag()) both find the same model.
        vh.layout.setTag(photo);
        vh.layout.setOnClickListener(this);

        // premium photos get an extra handler attached to their image request
        if (!dataSaver && photo.isPro()) {

            // An ImageRequest is built from the preview URL so a ContentLockListener can run as a
            // postprocessor on the decoded image, which the plain setImageURI path has no way to
            // attach.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(photo.getPreviewUrl(dataSaver, activity.imageDisplayParameters))
            );
            builder.setPostprocessor(new ContentLockListener(activity));
            ImageRequest request = builder.build();
            vh.image.setImageRequest(request);

        } else {
            // Both branches pass dataSaver and the activity's display parameters to getPreviewUrl,
            // so the row and its popup ask for the same URL.
            vh.image.setImageURI(photo.getPreviewUrl(dataSaver, activity.imageDisplayParameters));
        }

        // tint is hidden on every bind, so a recycled row never keeps it visible.
        vh.tint.setVisibility(View.GONE);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        // Rows use item_photo_similar; the holder constructor binds its views and sets up the
        // popup.
        return new PhotoListViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_photo_similar, parent, false));
    }


}
