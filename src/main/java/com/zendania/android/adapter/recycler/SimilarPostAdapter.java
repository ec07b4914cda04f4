/*
 * Shows similar posts as cards with a title, optional image, play icon, premium badge and
 * duration, and opens a tapped post with a shared-element transition. onBindItem fills each row
 * and stores its PostModel as the layout's tag. onClick reads that model back, builds a
 * PostFragment, adds transitions through setupTransition and hands the fragment to the
 * UserActivity. Each ViewHolder also registers a long-press popup that shows the current item's
 * image.
 */
package com.zendania.android.adapter.recycler;

import android.app.Activity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.anim.DetailsTransition;
import com.zendania.android.ui.fragment.PostFragment;
import com.zendania.android.util.analytics.Analytics;

import java.util.Locale;

import adapters.BaseItemAdapter;

import rm.com.longpresspopup.LongPressPopup;
import rm.com.longpresspopup.LongPressPopupBuilder;
import rm.com.longpresspopup.PopupInflaterListener;
import rm.com.longpresspopup.PopupStateListener;

public class SimilarPostAdapter extends BaseItemAdapter<PostModel, SimilarPostAdapter.ViewHolder>
        implements View.OnClickListener {

    private UserActivity activity;

    public SimilarPostAdapter(Activity activity) {
        this.activity = (UserActivity) activity;
        setPageCount(30);
    }

    @Override
    public void onBindItem(ViewHolder holder, final int position, final PostModel item) {
        holder.layout.setTag(item);
        holder.layout.setOnClickListener(this);

        holder.title.setText(item.getTitle());

        // A null or empty image URL hides the image view.
        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            holder.image.setImageURI(item.getImageUrl());
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }

        // This test reads the visibility set just above, so the play icon shows only when an image
        // is shown and the video URL has non-blank text. Swapping these two blocks would break
        // that link.
        if (holder.image.getVisibility() != View.GONE && item.getVideoUrl() != null && !item.getVideoUrl().trim().isEmpty()) {
            holder.play.setVisibility(View.VISIBLE);
        } else {
            holder.play.setVisibility(View.GONE);
        }

        holder.premiumLabel.setVisibility(item.isPremium() ? View.VISIBLE : View.GONE);

        // For a duration of 125, 125 / 60 = 2 and 125 % 60 = 5, shown as "2:05". A missing video
        // or a duration of zero or less hides the label.
        if (item.getVideo() != null && item.getVideo().getDuration() > 0) {
            holder.duration.setText(String.format(Locale.getDefault(), "%d:%02d", item.getVideo().getDuration() / 60,
                    item.getVideo().getDuration() % 60));
            holder.duration.setVisibility(View.VISIBLE);
        } else {
            holder.duration.setVisibility(View.GONE);
        }

        // The names include the position, so row 3 gets "3_post" and "3_title", which keeps each
        // row's shared views distinct.
        holder.image.setTransitionName(position + "_post");
        holder.title.setTransitionName(position + "_title");
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_post_simular, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        Analytics.post_simular_item_click(activity.getAnalytics());

        // A tag that is not a PostModel makes the tap log analytics only.
        if (v.getTag() != null && v.getTag() instanceof PostModel) {
            final PostModel postModel = (PostModel) v.getTag();

            PostFragment fragment = PostFragment.newInstance(postModel.getId(), postModel);
            // Passes the fragment, its simple class name, the image view inside the tapped layout
            // and the string "post".
            activity.replaceFragmentSaveState(setupTransition(fragment), fragment.getClass().getSimpleName(), v.findViewById(R.id.image), "post");
        }
    }

    /**
     * Uses a DetailsTransition for the shared elements both entering and returning, and fades in
     * the rest. It returns the same fragment so the call can sit inline.
     */
    private Fragment setupTransition(Fragment fragment) {
        fragment.setSharedElementEnterTransition(new DetailsTransition());
        fragment.setSharedElementReturnTransition(new DetailsTransition());
        fragment.setEnterTransition(new Fade());

        return fragment;
    }

    /**
     * The class is non-static so the popup callbacks can reach getItem and the activity of the
     * enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements PopupInflaterListener, PopupStateListener {

        @BindView(R.id.layout)
        View layout;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.play)
        View play;
        @BindView(R.id.premiumLabel)
        ImageView premiumLabel;
        @BindView(R.id.duration)
        TextView duration;

        private LongPressPopup popup;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // The popup is built and registered once per holder on its itemView, not on every
            // bind.
            popup = new LongPressPopupBuilder(itemView.getContext())
                    .setTarget(itemView)
                    .setPopupView(R.layout.item_popup_image, this)
                    .setPopupListener(this)
                    .build();
            popup.register();
        }

        @Override
        public void onViewInflated(String popupTag,
                                   View root) {
        }

        @Override
        public void onPopupShow(String popupTag) {
            try {
                // The item is resolved from getAdapterPosition when the popup shows, so a recycled
                // holder shows its current row. Any failure in the lookup or in the view access is
                // caught and ignored.
                final PostModel item = getItem(getAdapterPosition());
                if (item == null) return;

                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                // The image view comes from the popup's inflated item_popup_image view, not from
                // the row itself.
                final SimpleDraweeView imageView = popup.getPopupView().findViewById(R.id.image);
                imageView.setImageURI(item.getImageUrl());

                Analytics.posts_item_longpress(activity.getAnalytics());
            } catch (Exception ignore) {

            }
        }

        @Override
        public void onPopupDismiss(String popupTag) {
        }
    }
}
