/*
 * Binds photo models into grid cells and routes taps on them. onBindItem stores each model as its
 * cell's tag and registers the adapter as the one click listener for every cell, so onClick learns
 * the tapped item from the tag alone. A TimerModel item shows its timer image and timer label, and
 * a tap opens a TimerFragment. Any other photo loads a preview whose URL depends on isPremium, is
 * blurred for a free user when the photo is pro, and opens a PhotoPagerFragment. isPremium is read
 * once in the constructor, so a later change of pro status shows only in a new adapter.
 */
package com.zendania.android.adapter.recycler;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseItemAdapter;

import app.prefs.AppPrefs;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zendania.android.R;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.TimerModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PhotoPagerFragment;
import com.zendania.android.ui.fragment.TimerFragment;

import java.util.ArrayList;

import imaging.ContentLockListener;

/**
 * The photo grid: a tap opens the pager at that photo over the grid's photos, or the countdown of
 * a timer. A free user sees pro photos blurred, with the premium label.
 */
public class PhotoGalleryAdapter extends BaseItemAdapter<PhotoModel, RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * A grid cell: the photo and its label.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView image;
        public final TextView label;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            label = view.findViewById(R.id.label);
        }
    }

    /**
     * The cell of the photo grid, whose image the return transition from the pager targets.
     */
    public static class PhotoViewHolder extends ViewHolder {
        public PhotoViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Set by the constructor's cast, which throws ClassCastException unless the activity is a
     * UserActivity; it supplies the image display parameters, the blur postprocessor's context and
     * fragment navigation.
     */
    public UserActivity activity;
    /**
     * The screen the grid serves (0: a photo grid).
     */
    public int mode;
    /**
     * Chooses the preview URL and whether pro photos are blurred.
     */
    public boolean isPremium;

    public PhotoGalleryAdapter(Activity activity) {
        this(activity, 0);
    }

    public PhotoGalleryAdapter(Activity activity, int mode) {
        this.activity = (UserActivity) activity;
        this.mode = mode;
        isPremium = AppPrefs.isPro(activity);
    }

    /**
     * Subclasses override this hook to inflate another cell, since onCreateItemHolder is final;
     * onBindItem casts whatever it returns to ViewHolder, so a replacement must extend ViewHolder.
     */
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return onCreateHolder(parent);
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder holder, int position, PhotoModel photo) {
        ViewHolder vh = (ViewHolder) holder;
        vh.itemView.setTag(photo);
        vh.itemView.setOnClickListener(this);
        // The ratio is set before the image, so the cell keeps the photo's shape while it loads.
        vh.image.setAspectRatio(photo.getProportion());
        // Timers return early, with no preview URL, no blur and no VR or premium label.
        if (photo instanceof TimerModel) {
            String image = ((TimerModel) photo).getTimerImage();
            vh.image.setImageURI(image != null ? Uri.parse(image) : null);
            vh.label.setText(R.string.label_timer);
            vh.label.setVisibility(View.VISIBLE);
            return;
        }
        String url = photo.getPreviewUrl(isPremium, activity.imageDisplayParameters);
        if (!isPremium && photo.isPro()) {
            // A free user's pro photo is blurred.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            // A postprocessor can only be attached to an image request, so this branch builds one
            // instead of calling setImageURI.
            builder.setPostprocessor(new ContentLockListener(activity));
            vh.image.setImageRequest(builder.build());
        } else {
            vh.image.setImageURI(url);
        }
        // The VR label wins over the premium label: a pro VR photo shows only the VR label.
        if (photo.isVr()) {
            vh.label.setText(R.string.tag_vr);
            vh.label.setVisibility(View.VISIBLE);
        } else if (photo.isPro()) {
            vh.label.setText(R.string.tag_premium);
            vh.label.setVisibility(View.VISIBLE);
        } else {
            vh.label.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // The TimerModel test comes first because a timer is also a PhotoModel and would otherwise
        // open the pager.
        if (tag instanceof TimerModel) {
            activity.replaceFragment(TimerFragment.newInstance((TimerModel) tag));
        } else if (tag instanceof PhotoModel) {
            // The pager gets the adapter's items without timers: items [photo A, timer T, photo B]
            // give [A, B], opened at A's id when A was tapped.
            ArrayList<PhotoModel> photos = new ArrayList<>();
            for (PhotoModel item : items) {
                if (!(item instanceof TimerModel)) {
                    photos.add(item);
                }
            }
            activity.replaceFragment(PhotoPagerFragment.newInstance(((PhotoModel) tag).getId(), photos));
        }
    }
}
