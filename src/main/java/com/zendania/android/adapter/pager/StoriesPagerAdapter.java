/*
 * Shows a list of stories as cards, opens a story fragment on tap and plays a story's cover video
 * in a popup. onBindViewHolder stores each StoryModel as its card's tag, and both the click
 * handler and the popup callbacks read the item back from that tag. Every holder's popup feeds the
 * same adapter-owned ExoPlayer: playStory builds it on first use, onPopupDismiss pauses and
 * detaches it, and onDetachedFromRecyclerView releases it. Errors in clicks, popups and playback
 * are caught and ignored, so a failure leaves the UI unchanged.
 */
package com.zendania.android.adapter.pager;

import analytics.SystemPropertiesHelper;

import android.text.format.DateUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.StoryFragment;
import com.zendania.android.ui.view.AspectRatioPlayerView;

import java.util.List;

import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

public final class StoriesPagerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public UserActivity activity;
    public List<StoryModel> stories;
    /**
     * Created lazily by playStory and shared by all holders. It is null until the first popup
     * plays, and null again after detach.
     */
    public ExoPlayer player;

    public StoriesPagerAdapter(UserActivity activity, List<StoryModel> stories) {
        this.activity = activity;
        this.stories = stories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new SliderViewHolder(SystemPropertiesHelper.inflateLayout(parent, R.layout.item_story_pager, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SliderViewHolder holder_ = (SliderViewHolder) holder;
        StoryModel item = this.stories.get(position);

        // The tag is the only link from the card back to its story; onClick and onPopupShow both
        // cast it back to StoryModel.
        holder_.card.setTag(item);
        holder_.card.setOnClickListener(this);
        holder_.image.setImageURI(item.getImage());
        // The name must be non-null, since it is trimmed before display.
        holder_.title.setText(item.getName().trim());

        // A subtitle that is null, empty or only whitespace hides the label instead of showing
        // blank space.
        if (item.getSubtitle() != null && !item.getSubtitle().trim().isEmpty()) {
            holder_.label.setText(item.getSubtitle().trim());
            holder_.label.setVisibility(View.VISIBLE);
        } else
            holder_.label.setVisibility(View.GONE);

        holder_.premiumLabel.setVisibility(item.isPro() ? View.VISIBLE : View.GONE);
        // getDate is compared in seconds against the current time, then multiplied by 1000L to
        // give milliseconds for formatting. For example, a date of now + 3600 shows the date and
        // time one hour ahead and reveals the gradient, while a past date hides the gradient.
        if (item.getDate() > System.currentTimeMillis() / 1000) {
            holder_.terms.setText(DateUtils.formatDateTime(this.activity, item.getDate() * 1000L, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            holder_.gradientLayer.setVisibility(View.VISIBLE);
        } else
            holder_.gradientLayer.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return this.stories != null ? this.stories.size() : 0;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // The player is nulled so the next playStory builds a new one. Anything release() throws is
        // swallowed, so super is still called.
        try {
            if (this.player != null) {
                this.player.release();
                this.player = null;
            }
        } catch (Exception ignore) {
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onClick(View view) {
        try {
            // This is the tag set in onBindViewHolder; the analytics event is logged even when it
            // is null.
            StoryModel item = (StoryModel) view.getTag();
            if (item != null)
                activity.replaceFragment(StoryFragment.newInstanceWithStory(item.getId(), item));

            FirebaseAnalytics analytics = this.activity.getAnalytics();
            if (analytics != null)
                analytics.logEvent("stories_list_item_click", null);
        } catch (Exception ignore) {
        }
    }

    /**
     * One holder per card. Its popup is anchored to the card and inflates item_popup_media, and
     * this holder receives the show and dismiss callbacks.
     */
    public class SliderViewHolder extends RecyclerView.ViewHolder implements PopupCallbacks, PopupDismissListener {
        public ImagePopup popup;

        @BindView(R.id.layout) public View layout;
        @BindView(R.id.card) public CardView card;
        @BindView(R.id.image) public SimpleDraweeView image;
        @BindView(R.id.title) public TextView title;
        @BindView(R.id.label) public TextView label;
        @BindView(R.id.terms) public TextView terms;
        @BindView(R.id.gradientLayer) public FrameLayout gradientLayer;
        @BindView(R.id.premiumLabel) public ImageView premiumLabel;

        public SliderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            final ImagePopupBuilder builder = new ImagePopupBuilder(itemView.getContext());
            builder.anchorView = this.card;
            builder.layoutResId = R.layout.item_popup_media;
            builder.callbacks = this;
            builder.dismissListener = this;

            this.popup = new ImagePopup(builder);
            this.popup.init();
        }

        @Override
        public void onPopupShow(final String key) {
            try {
                final StoryModel item = (StoryModel) this.card.getTag();
                if (item == null) return;

                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // The video view inside the popup gets a fixed ratio of 1.49 before the shared
                // player is attached to it.
                final AspectRatioPlayerView video = this.popup.popupView.findViewById(R.id.video);
                video.setRatio(1.49f);
                playStory(StoriesPagerAdapter.this, item, video);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onPopupDismiss(String key) {
            try {
                // The player is paused and detached but kept, so the next popup reuses it through
                // playStory instead of building a new one.
                if (player != null) player.pause();
                ((StyledPlayerView) popup.popupView.findViewById(R.id.video)).setPlayer(null);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onViewInflated(String key, View view) {
        }
    }

    /**
     * Static, so the adapter is passed in explicitly; the method reads and writes adapter.player.
     */
    public static void playStory(final StoriesPagerAdapter adapter, StoryModel item, AspectRatioPlayerView videoView) {
        try {
            UserActivity activity = adapter.activity;

            // Built once. The player reads media through a CacheDataSource backed by the app
            // cache, falling back to HTTP when data is not cached, and it follows redirects
            // between http and https.
            if (adapter.player == null) {
                Cache cache = NymfApp.getCache(activity.getApplicationContext());

                DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory();
                httpFactory.setAllowCrossProtocolRedirects(true);

                CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory();
                cacheFactory.setCache(cache);
                cacheFactory.setUpstreamDataSourceFactory(httpFactory);

                ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
                builder.setMediaSourceFactory(new ProgressiveMediaSource.Factory(cacheFactory));
                adapter.player = builder.build();
                adapter.player.setPlayWhenReady(true);
                adapter.player.setRepeatMode(Player.REPEAT_MODE_ALL);
                // Because play-when-ready and repeat-all are set, each item set below starts on
                // its own and loops until paused.
                adapter.player.prepare();
            }

            videoView.setPlayer(adapter.player);
            videoView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);

            // Each call replaces the current media item with this story's video cover, so only the
            // story whose popup opened last plays.
            adapter.player.setMediaItem(MediaItem.fromUri(item.getVideoCover()));
            adapter.player.play();
        } catch (Exception ignore) {
        }
    }
}
