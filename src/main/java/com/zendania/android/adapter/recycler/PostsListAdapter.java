package com.zendania.android.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseItemAdapter;

import app.share.IntentHelper;
import app.ui.NavigationActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.model.PostModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.PostFragment;
import com.zendania.android.util.analytics.Analytics;

/**
 * A horizontal row of post cards: a library post row, a post's similar posts, a photo's posts. A
 * tap opens the post's page with the model it already has.
 */
public final class PostsListAdapter extends BaseItemAdapter<PostModel, RecyclerView.ViewHolder> implements View.OnClickListener {
    /** The row a library post list shows (its clicks count as library clicks). */
    public static final int MODE_LIBRARY = 0;
    /** A photo page's posts (its clicks count as the photo's backstage clicks). */
    public static final int MODE_PHOTO = 1;
    /** A post page's similar posts. */
    public static final int MODE_SIMILAR = 2;

    public final UserActivity activity;
    /** The space between two cards, in dp. */
    public final int spacing;
    /** A card's width as a share of the screen's width. */
    public final float widthRatio;
    /** Which screen shows the row: MODE_LIBRARY, MODE_PHOTO or MODE_SIMILAR. */
    public int displayMode = MODE_LIBRARY;
    /** At most this many posts are shown; 0 shows them all. */
    public int maxItems;

    public PostsListAdapter(NavigationActivity activity, int spacing, float widthRatio) {
        // Throws ClassCastException unless the activity is a UserActivity.
        this.activity = (UserActivity) activity;
        this.spacing = spacing;
        this.widthRatio = widthRatio;
    }

    @Override
    public final int getItemCount() {
        int count = super.getItemCount();
        return maxItems > 0 ? Math.min(count, maxItems) : count;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_list, parent, false);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.width = (int) (IntentHelper.getScreenWidth(activity) * widthRatio);
        final int margin = (int) (spacing * parent.getResources().getDisplayMetrics().density);
        params.setMargins(margin, 0, margin, 0);
        view.setLayoutParams(params);
        return new PostCardViewHolder(view);
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder viewHolder, int position, PostModel post) {
        final PostCardViewHolder holder = (PostCardViewHolder) viewHolder;

        holder.layout.setTag(post);
        holder.layout.setOnClickListener(this);
        PostsAdapter.bindPostCard(post, holder.image, holder.title, holder.play, holder.premiumLabel, holder.duration);
    }

    @Override
    public final void onClick(View v) {
        if (!(v.getTag() instanceof PostModel)) {
            return;
        }
        final PostModel post = (PostModel) v.getTag();
        if (displayMode == MODE_PHOTO) {
            Analytics.photo_backstage_click(activity.getAnalytics());
        } else if (displayMode == MODE_SIMILAR) {
            Analytics.post_simular_item_click(activity.getAnalytics());
        } else {
            Analytics.posts_item_click(activity.getAnalytics());
        }
        activity.replaceFragment(PostFragment.newInstanceWithPost(post.getId(), post));
    }

    public static final class PostCardViewHolder extends RecyclerView.ViewHolder {
        public final View layout;
        public final SimpleDraweeView image;
        public final TextView title;
        public final View play;
        public final ImageView premiumLabel;
        public final TextView duration;

        public PostCardViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.layout);
            image = v.findViewById(R.id.image);
            title = v.findViewById(R.id.title);
            play = v.findViewById(R.id.play);
            premiumLabel = v.findViewById(R.id.premiumLabel);
            duration = v.findViewById(R.id.duration);
        }
    }
}
