/*
 * Shows photos similar to the current one in a RecyclerView, with a long-press preview popup per
 * row and a pager opened on tap. Each ViewHolder builds its own ImagePopup anchored to its row.
 * When the popup shows, it reads the PhotoModel that onBindItem put on layout and loads the same
 * preview. onClick logs an analytics event and then opens PhotoPagerFragment at the tapped photo
 * with a copy of all items. The dataSaver flag, read once in the constructor, decides whether
 * binding and the popup use a plain URI load or a request with a ContentLockListener
 * postprocessor.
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PhotoPagerFragment;

import app.prefs.AppPrefs;

import app.ui.NavigationActivity;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import imaging.ContentLockListener;

import java.util.ArrayList;

import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;

public final class PhotoSimilarAdapter extends BaseItemAdapter implements View.OnClickListener {

    //*********************************************************************************************
    // View Holder
    //*********************************************************************************************

    public class ViewHolder extends RecyclerView.ViewHolder implements PopupCallbacks, PopupDismissListener {

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // One popup per holder, built when the holder is created; it finds the current photo
            // through layout's tag at show time rather than holding a photo itself.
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

                // The tag is null before the first onBindItem; returning here skips the haptic
                // feedback and the image load.
                PhotoModel item = (PhotoModel) layout.getTag();
                if (item == null) {
                    return;
                }

                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                // These views live in the popup's own view and are not the row's image field.
                SimpleDraweeView image = popup.popupView.findViewById(R.id.image);
                TextView label = popup.popupView.findViewById(R.id.label);

                // The popup image takes the photo's proportion as its aspect ratio, so its size
                // follows the picture, not the row.
                image.setAspectRatio(item.getProportion());

                // This is the same test as in onBindItem. The label's visibility is set in both
                // branches, because the popup is reused when the holder is rebound to another
                // photo.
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

            // The event is logged before the tag check, so taps on untagged views are still
            // counted.
            FirebaseAnalytics analytics = activity.getAnalytics();
            if (analytics != null) analytics.logEvent("photo_similar_photo_click", null);

            if (v.getTag() == null) return;

            // The pager gets the tapped photo's id and a new ArrayList built from items, so later
            // edits to the adapter's list do not reach the fragment.
            PhotoPagerFragment f = PhotoPagerFragment.newInstance(
                    ((PhotoModel) v.getTag()).getId(),
                    new ArrayList<>(items));

            activity.replaceFragment(f);

        } catch (Exception ignored) {
        }

    }

    public UserActivity activity;
    /**
     * Holds AppPrefs.isPro(navigationActivity) as read in the constructor; it is not re-read
     * later.
     */
    public boolean dataSaver;

    public PhotoSimilarAdapter(NavigationActivity navigationActivity) {
        // The NavigationActivity passed in must be a UserActivity, or this cast throws
        // ClassCastException.
        this.activity = (UserActivity) navigationActivity;
        dataSaver = AppPrefs.isPro(navigationActivity);
        // pageSize is a field of BaseItemAdapter; this adapter sets it to 20.
        pageSize = 20;
    }

    //*********************************************************************************************
    // Adapter
    //*********************************************************************************************

    @Override
    public final void onBindItem(RecyclerView.ViewHolder holder, int position, Object item) {

        ViewHolder vh = (ViewHolder) holder;
        PhotoModel photo = (PhotoModel) item;

        // Storing the photo on layout lets both onClick (from the clicked view) and the popup
        // (from layout.getTag()) read the same model.
        vh.layout.setTag(photo);
        vh.layout.setOnClickListener(this);

        // premium photos get an extra handler attached to their image request
        if (!dataSaver && photo.isPro()) {

            // Building an ImageRequest lets a ContentLockListener be attached as a postprocessor
            // on the decoded image, which setImageURI in the other branch has no way to do.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(photo.getPreviewUrl(dataSaver, activity.imageDisplayParameters))
            );
            builder.setPostprocessor(new ContentLockListener(activity));
            ImageRequest request = builder.build();
            vh.image.setImageRequest(request);

        } else {
            vh.image.setImageURI(photo.getPreviewUrl(dataSaver, activity.imageDisplayParameters));
        }

        // tint is hidden on every bind, so a recycled row never shows it from an earlier use.
        vh.tint.setVisibility(View.GONE);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        // Rows are inflated from item_photo_similar; the ViewHolder constructor binds layout,
        // image and tint and prepares the popup.
        return new ViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_photo_similar, parent, false));
    }


}
