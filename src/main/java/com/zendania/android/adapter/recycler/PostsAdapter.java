/*
 * Binds post models into list cards and opens a post's page on tap. onBindItem tags each card's
 * layout with its post and passes the fields every card shares to bindPostCard, a static method
 * PostsListAdapter also calls. It then sets the aspect ratio and the date, which only this list
 * shows. Each PostViewHolder owns an ImagePopup built once in its constructor. When the popup
 * shows, it reads the post currently tagged on the layout, so a recycled holder previews its
 * latest post; taps and previews are each reported to Analytics.
 */
package com.zendania.android.adapter.recycler;

import android.text.format.DateUtils;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseItemAdapter;

import app.ui.NavigationActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PostFragment;
import com.zendania.android.util.analytics.Analytics;

import java.util.Locale;

import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;

/**
 * The posts of a posts list (a category, premium, favourites), paged, and the post search's
 * results. A tap opens the post's page with the model it already has; a long press previews its
 * image.
 */
public final class PostsAdapter extends BaseItemAdapter<PostModel, RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Set by the constructor's cast and used for fragment navigation and the analytics handle.
     */
    public final UserActivity activity;

    public PostsAdapter(NavigationActivity activity) {
        // Throws ClassCastException unless the activity is a UserActivity.
        this.activity = (UserActivity) activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        return new PostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false));
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, int position, PostModel post) {
        final PostViewHolder holder = (PostViewHolder) viewHolder;

        // The tag and listener go on the layout view, not itemView; onClick and onPopupShow both
        // read the layout's tag.
        holder.layout.setTag(post);
        holder.layout.setOnClickListener(this);
        bindPostCard(post, holder.image, holder.title, holder.play, holder.premiumLabel, holder.duration);
        // Wide posts get a 1.49 width-to-height ratio; all others get a square image.
        holder.image.setAspectRatio(post.isWide() ? 1.49f : 1.0f);
        // The date is in seconds.
        holder.date.setText(DateUtils.getRelativeTimeSpanString(post.getDate() * 1000L));
    }

    /**
     * What every post card shows: title, image, the play badge for a video (only with an image),
     * the premium label and the video's length as minutes:seconds (125 gives "2:05").
     */
    public static void bindPostCard(PostModel post, SimpleDraweeView image, TextView title, View play,
                                    ImageView premiumLabel, TextView duration) {
        // A null title shows as an empty string, and surrounding whitespace is trimmed.
        title.setText(post.getTitle() != null ? post.getTitle().trim() : "");
        // An empty URL counts as no image, and the image view is removed from the layout.
        if (post.getImageUrl() != null && !post.getImageUrl().isEmpty()) {
            image.setImageURI(post.getImageUrl());
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
        // This reads the visibility set just above, so it must follow the image branch; a video
        // post without an image shows no play badge.
        play.setVisibility(image.getVisibility() != View.GONE && PostFragment.hasVideo(post) ? View.VISIBLE : View.GONE);
        premiumLabel.setVisibility(post.isPremium() ? View.VISIBLE : View.GONE);
        // A duration of zero or below hides the field.
        if (post.getVideo() != null && post.getVideo().getDuration() > 0) {
            // Minutes are not rolled into hours, so 3600 seconds shows as "60:00"; %02d pads the
            // seconds, so 65 gives "1:05".
            duration.setText(String.format(Locale.getDefault(), "%d:%02d",
                    post.getVideo().getDuration() / 60, post.getVideo().getDuration() % 60));
            duration.setVisibility(View.VISIBLE);
        } else {
            duration.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getTag() instanceof PostModel) {
            final PostModel post = (PostModel) v.getTag();
            Analytics.posts_item_click(activity.getAnalytics());
            activity.replaceFragment(PostFragment.newInstanceWithPost(post.getId(), post));
        }
    }

    /**
     * This is an inner class so its popup callbacks can reach the adapter's activity for
     * analytics.
     */
    public final class PostViewHolder extends RecyclerView.ViewHolder implements PopupCallbacks, PopupDismissListener {
        public final View layout;
        public final SimpleDraweeView image;
        public final TextView date;
        public final TextView title;
        public final View play;
        public final ImageView premiumLabel;
        public final TextView duration;
        /**
         * One popup per holder, built in the constructor and reused for every post the holder
         * binds.
         */
        public final ImagePopup popup;

        public PostViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.layout);
            image = v.findViewById(R.id.image);
            date = v.findViewById(R.id.date);
            title = v.findViewById(R.id.title);
            play = v.findViewById(R.id.play);
            premiumLabel = v.findViewById(R.id.premiumLabel);
            duration = v.findViewById(R.id.duration);

            final ImagePopupBuilder builder = new ImagePopupBuilder(v.getContext());
            builder.anchorView = v;
            builder.layoutResId = R.layout.item_popup_image;
            builder.callbacks = this;
            builder.dismissListener = this;
            popup = new ImagePopup(builder);
            popup.init();
        }

        /**
         * Required by PopupCallbacks; nothing is done when the popup's view is inflated.
         */
        @Override
        public final void onViewInflated(String tag, View view) {
        }

        @Override
        public final void onPopupShow(String tag) {
            // The tag is set on bind; before the first bind the popup shows nothing.
            if (!(layout.getTag() instanceof PostModel)) {
                return;
            }
            itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            // The preview view is looked up in the popup's own view on each show.
            final SimpleDraweeView preview = popup.popupView.findViewById(R.id.image);
            preview.setAspectRatio(1.49f);
            // Reading the tag at show time, not at construction, makes the preview follow the post
            // bound most recently.
            preview.setImageURI(((PostModel) layout.getTag()).getImageUrl());
            Analytics.posts_item_longpress(activity.getAnalytics());
        }

        /**
         * Required by PopupDismissListener; it does nothing on dismissal.
         */
        @Override
        public final void onPopupDismiss(String tag) {
        }
    }
}
