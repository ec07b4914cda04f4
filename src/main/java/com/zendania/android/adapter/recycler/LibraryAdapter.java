/*
 * Feeds a library screen built from rows of several kinds: single posts, horizontal lists of
 * posts, photos or stories, single banners, a banner carousel and a settings panel. Incoming lists
 * are copied and filtered before they reach the base adapter; getItemViewType maps each item to a
 * row type by its first matching predicate, onCreateItemHolder inflates that type's layout and
 * onBindItem fills it. Horizontal rows keep their inner adapters, layout managers and saved scroll
 * offsets in maps keyed by adapter position, filled by onBindItem, saveScrollStates and
 * onViewDetachedFromWindow and emptied by clearCaches. Tapped views carry their LibraryItemModel
 * as a tag, which onClick reads to navigate.
 */
package com.zendania.android.adapter.recycler;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import adapters.BaseItemAdapter;
import app.diff.LibraryDiffCallback;
import app.library.listeners.LibraryItemFilter;
import app.library.listeners.LibraryItemFreePredicate;
import app.library.listeners.SettingsClickListener;
import app.pager.LibraryBannerAdapter;
import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;
import app.share.IntentHelper;
import app.share.ViewClickUtils;
import com.zendania.android.ui.anim.DetailsTransition;
import app.ui.BaseFragment;
import app.ui.NavigationActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.story.StoryListAdapter;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.PostCategoryModel;
import com.zendania.android.model.PostModel;
import com.zendania.android.model.library.LibraryBannerModel;
import com.zendania.android.model.library.LibraryItemModel;
import com.zendania.android.ui.UserActivity;

import androidx.transition.Fade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves as its own click listener: each clickable view in a row gets this adapter as listener and
 * the row's item as its tag.
 */
public final class LibraryAdapter extends BaseItemAdapter<LibraryItemModel, RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Cast from the NavigationActivity given to the constructor; used as Context, for analytics
     * and for fragment navigation.
     */
    public UserActivity activity;
    /**
     * View type keys returned by getItemViewType and matched in onCreateItemHolder; only their
     * distinctness matters here, and -1 is the fallback for unmatched items.
     */
    private final static int TYPE_POST = 1;
    private final static int TYPE_POST_LIST = 2;
    private final static int TYPE_PHOTO_POST = 4;
    private final static int TYPE_PHOTO_POST_LIST = 5;
    private final static int TYPE_BANNER = 3;
    private final static int TYPE_BANNER_LIST = 6;
    private final static int TYPE_STORY_POST = 7;
    private final static int TYPE_STORY_POST_LIST = 8;
    private final static int TYPE_SETTINGS = 100;

    // cached adapters, layout managers and scroll states of the horizontal lists
    public HashMap<Integer, PostsListAdapter> postsAdapters = new HashMap<>();
    /**
     * Holds the layout manager most recently created for each horizontal post row, keyed by
     * position, so saveScrollStates can read its offset.
     */
    public HashMap<Integer, RecyclerView.LayoutManager> postsLayoutManagers = new HashMap<>();
    /**
     * Saved offsets, keyed by position, that onBindItem restores when it reuses a cached inner
     * adapter.
     */
    public HashMap<Integer, Parcelable> postsScrollStates = new HashMap<>();
    /**
     * One pool shared by every horizontal post row, so their child views can be reused across
     * rows.
     */
    public RecyclerView.RecycledViewPool postsRecycledPool = new RecyclerView.RecycledViewPool();

    /**
     * The same three maps and pool as for post rows, here for photo lists; the story maps below
     * follow the same rules.
     */
    public HashMap<Integer, PhotoListAdapter> photosAdapters = new HashMap<>();
    public HashMap<Integer, RecyclerView.LayoutManager> photosLayoutManagers = new HashMap<>();
    public HashMap<Integer, Parcelable> photosScrollStates = new HashMap<>();
    public RecyclerView.RecycledViewPool photosRecycledPool = new RecyclerView.RecycledViewPool();

    public HashMap<Integer, StoryListAdapter> storiesAdapters = new HashMap<>();
    public HashMap<Integer, RecyclerView.LayoutManager> storiesLayoutManagers = new HashMap<>();
    public HashMap<Integer, Parcelable> storiesScrollStates = new HashMap<>();
    public RecyclerView.RecycledViewPool storiesRecycledPool = new RecyclerView.RecycledViewPool();

    /** Set by LibraryFragment when the library came with no items. */
    public boolean empty;

    /**
     * Throws ClassCastException unless the activity is a UserActivity; pageSize is inherited from
     * the base adapter.
     */
    public LibraryAdapter(final NavigationActivity activity) {
        this.activity = (UserActivity) activity;
        pageSize = 30;
        IntentHelper.getScreenWidth(activity);
    }

    // Items setter and replacer

    @Override
    public final void setItems(List items) {
        // Copies the incoming raw list so filtering never changes the caller's list; entries
        // matched by LibraryItemFreePredicate are dropped before the base adapter sees them.
        ArrayList<LibraryItemModel> updated = new ArrayList<>(items);

        updated.removeIf(new LibraryItemFreePredicate());

        super.setItems(updated);
    }

    public final void updateItemsWithDiff(List<LibraryItemModel> items) {
        try {
            final ArrayList<LibraryItemModel> updated = new ArrayList<>(items);

            // Uses the same predicate as setItems, so both paths keep the same set of items.
            updated.removeIf(new LibraryItemFreePredicate());

            // The diff compares the current items with the filtered new list, so it must run
            // before this.items is overwritten; the list is then replaced in place and the
            // computed inserts, removals, moves and changes are sent as fine-grained notifications
            // instead of a full refresh.
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new LibraryDiffCallback(this.items, updated));
            this.items.clear();
            this.items.addAll(updated);
            result.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        } catch (Exception e) {
            // Any failure in copying, filtering, diffing or dispatch falls back to replaceItems
            // with the unfiltered input, which filters it with LibraryItemFilter(0) instead of the
            // free-item predicate.
            replaceItems(items);
        }
    }

    @Override
    public final void replaceItems(List items) {
        // Filters a copy with LibraryItemFilter(0), so replaceItems and setItems can keep
        // different sets of items from the same input.
        ArrayList<LibraryItemModel> updated = new ArrayList<>(items);

        updated.removeIf(new LibraryItemFilter(0));

        super.replaceItems(updated);
    }

    // saves scroll states of the horizontal lists
    public final void saveScrollStates() {
        try {
            // Only managers still attached to a window are queried; rows that left the window had
            // their offset stored by onViewDetachedFromWindow, and their entries are left as they
            // are.
            for (Map.Entry<Integer, RecyclerView.LayoutManager> holder : postsLayoutManagers.entrySet()) {
                // The inner try lets one failing manager be skipped without abandoning the rest of
                // the loop.
                try {
                    if (holder.getValue().isAttachedToWindow()) {
                    postsScrollStates.put(holder.getKey(), holder.getValue().onSaveInstanceState());
                }} catch (Exception e) {
                    // ignore
                }
            }
            for (Map.Entry<Integer, RecyclerView.LayoutManager> holder : photosLayoutManagers.entrySet()) {
                try {
                    if (holder.getValue().isAttachedToWindow()) {
                    photosScrollStates.put(holder.getKey(), holder.getValue().onSaveInstanceState());
                }} catch (Exception e) {
                    // ignore
                }
            }
            for (Map.Entry<Integer, RecyclerView.LayoutManager> holder : storiesLayoutManagers.entrySet()) {
                try {
                    if (holder.getValue().isAttachedToWindow()) {
                    storiesScrollStates.put(holder.getKey(), holder.getValue().onSaveInstanceState());
                }} catch (Exception e) {
                    // ignore
                }
            }
        } catch (Exception e) {
            // Failures outside the per-entry guards are only printed.
            e.printStackTrace();
        }
    }

    // clearing caches
    @Override
    public final void clearCaches() {
        try {
            // Empties all nine per-position maps, so the next bind of each list row builds a fresh
            // inner adapter and starts unscrolled; the three shared view pools are kept.
            postsAdapters.clear();
            postsLayoutManagers.clear();
            postsScrollStates.clear();
            photosAdapters.clear();
            photosLayoutManagers.clear();
            photosScrollStates.clear();
            storiesAdapters.clear();
            storiesLayoutManagers.clear();
            storiesScrollStates.clear();
        } catch (Exception e) {
            // ignore
        }
        super.clearCaches();
    }

    // Class holders

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.image)
        public SimpleDraweeView image;

        public BannerViewHolder(View v) {
            super(v);
            // ButterKnife.bind creates the generated binding for this holder, which fills the
            // annotated fields or throws if a required view is missing.
            ButterKnife.bind(this, v);
        }
    }

    public class BannerListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.pager)
        public ViewPager2 pager;
        @BindView(R.id.pagerIndicator)
        public TabLayout tabLayout;

        /**
         * The mediator attached on the last bind; kept so a rebind can detach it before linking a
         * new adapter to the same TabLayout and ViewPager2.
         */
        public TabLayoutMediator mediator;

        public BannerListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder for the settings panel row; its entries only receive a shared click listener and, for
     * version, formatted text.
     */
    public class SettingsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.favorite_photos)
        public TextView favoritePhotos;
        @BindView(R.id.favorite_posts)
        public TextView favoritePosts;
        @BindView(R.id.makeCard)
        public TextView makeCard;
        @BindView(R.id.photoEditor)
        public TextView photoEditor;
        @BindView(R.id.subscriptions)
        public TextView subscriptions;
        @BindView(R.id.security)
        public TextView security;
        @BindView(R.id.stories)
        public TextView stories;
        @BindView(R.id.systemSettings)
        public TextView systemSettings;
        @BindView(R.id.feedback)
        public TextView feedback;
        @BindView(R.id.support)
        public TextView support;
        @BindView(R.id.share)
        public TextView share;
        @BindView(R.id.instagram)
        public TextView instagram;
        @BindView(R.id.facebook)
        public TextView facebook;
        @BindView(R.id.youtube)
        public TextView youtube;
        @BindView(R.id.twitter)
        public TextView twitter;
        @BindView(R.id.instagramDavid)
        public TextView instagramDavid;
        @BindView(R.id.twitterDavid)
        public TextView twitterDavid;
        @BindView(R.id.terms)
        public TextView terms;
        @BindView(R.id.privacy)
        public TextView privacy;
        @BindView(R.id.copyright)
        public TextView copyright;
        @BindView(R.id.aboutApp)
        public TextView aboutApp;
        @BindView(R.id.version)
        public TextView version;
        @BindView(R.id.developer)
        public TextView developer;

        public SettingsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Single-post card that also shows a long-press preview popup, acting as that popup's
     * callbacks and dismiss listener.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder implements PopupCallbacks, PopupDismissListener {
        @BindView(R.id.layoutMain)
        public View layout;
        @BindView(R.id.layout)
        public View card;
        @BindView(R.id.image)
        public SimpleDraweeView image;
        @BindView(R.id.date)
        public TextView date;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.description)
        public TextView description;
        @BindView(R.id.play)
        public View play;
        @BindView(R.id.premiumLabel)
        public ImageView premiumLabel;
        @BindView(R.id.duration)
        public TextView duration;
        @BindView(R.id.tint)
        public View tint;

        @BindView(R.id.itemTitle)
        public TextView itemTitle;
        @BindView(R.id.itemSubtitle)
        public TextView itemSubtitle;
        @BindView(R.id.more)
        public View more;

        public ImagePopup popup;

        public PostViewHolder(final View v) {
            super(v);
            ButterKnife.bind(this, v);

            // hide the more button
            more.setVisibility(View.GONE);

            // The popup is built once per holder, anchored on the card view (id layout) and
            // inflated from item_popup_image; init() runs right after construction with the
            // finished builder.
            final ImagePopupBuilder builder = new ImagePopupBuilder(itemView.getContext());
            builder.anchorView = itemView.findViewById(R.id.layout);
            builder.layoutResId = R.layout.item_popup_image;
            builder.callbacks = this;
            builder.dismissListener = this;
            popup = new ImagePopup(builder);
            popup.init();
        }

        /**
         * No setup is done when the popup view is inflated; the preview is filled in onPopupShow
         * instead.
         */
        @Override
        public final void onViewInflated(String source, View v) {
        }

        @Override
        public final void onPopupShow(String source) {
            try {
                // The card's tag is set in onBindItem, so this works only after a bind; an
                // untagged card or an entity of another class throws and is swallowed by the catch
                // below.
                final PostModel post = (PostModel) ((LibraryItemModel) card.getTag()).getEntity();
                if (post == null) {
                    return;
                }

                // Haptic feedback, preview and analytics happen only when a post was found.
                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                final SimpleDraweeView preview = popup.popupView.findViewById(R.id.image);
                // 1.49 matches the aspect ratio used for wide posts in onBindItem; the preview
                // uses it for square cards too.
                preview.setAspectRatio(1.49f);
                preview.setImageURI(post.getImageUrl());
                // Analytics can be unavailable; a null instance just skips the event.
                final FirebaseAnalytics analytics = activity.getAnalytics();
                if (analytics != null) {
                    analytics.logEvent("library_item_longpress", null);
                }
            } catch (Exception e) {
                // ignored
            }
        }

        @Override
        public final void onPopupDismiss(String source) {
        }
    }

    /**
     * Post, photo and story list rows share this structure: header area, title, subtitle, more
     * control and a nested horizontal RecyclerView.
     */
    public class PostListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.top)
        public View top;
        @BindView(R.id.itemTitle)
        public TextView itemTitle;
        @BindView(R.id.itemSubtitle)
        public TextView itemSubtitle;
        @BindView(R.id.more)
        public View more;

        @BindView(R.id.recycler)
        public RecyclerView recycler;

        public PostListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class PhotoListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.top)
        public View top;
        @BindView(R.id.itemTitle)
        public TextView itemTitle;
        @BindView(R.id.itemSubtitle)
        public TextView itemSubtitle;
        @BindView(R.id.more)
        public View more;

        @BindView(R.id.recycler)
        public RecyclerView recycler;

        public PhotoListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class StoryListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout)
        public View layout;
        @BindView(R.id.top)
        public View top;
        @BindView(R.id.itemTitle)
        public TextView itemTitle;
        @BindView(R.id.itemSubtitle)
        public TextView itemSubtitle;
        @BindView(R.id.more)
        public View more;

        @BindView(R.id.recycler)
        public RecyclerView recycler;

        public StoryListViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holder with no bound views, created for TYPE_PHOTO_POST rows from the post card layout.
     */
    @Deprecated
    public final class LegacyPostViewHolder extends RecyclerView.ViewHolder {

        public LegacyPostViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holder with no bound views, created for TYPE_STORY_POST rows from the post card layout.
     */
    @Deprecated
    public final class LegacyPhotoPostViewHolder extends RecyclerView.ViewHolder {

        public LegacyPhotoPostViewHolder(View v) {
            super(v);
        }
    }

    // Adapter's OnClickListener

    @Override
    public final void onClick(View v) {
        // Only views tagged with a LibraryItemModel in onBindItem react; any other view is
        // ignored.
        if (v.getTag() == null || !(v.getTag() instanceof LibraryItemModel)) {
            return;
        }
        final LibraryItemModel item = (LibraryItemModel) v.getTag();
        // Banners open their action URL in a custom tab; nothing opens if the banner or its URL is
        // missing.
        if (item.isBanner()) {
            final LibraryBannerModel banner = (LibraryBannerModel) item.getEntity();
            if (banner != null && banner.getActionUrl() != null) {
                IntentHelper.openCustomTab(activity, banner.getActionUrl());
            }
        } else if (item.isPost()) {
            // Post cards animate into their detail fragment with DetailsTransition shared
            // elements; the image, date, title and layout views are looked up inside the tapped
            // card, whose transition names onBindItem made unique per position.
            final BaseFragment fragment = item.createFragment(activity);
            fragment.setSharedElementEnterTransition(new DetailsTransition());
            fragment.setSharedElementReturnTransition(new DetailsTransition());
            fragment.setEnterTransition(new Fade());
            activity.replaceFragmentWithTransitions(fragment, fragment.getClass().getSimpleName(),
                    v.findViewById(R.id.image), v.findViewById(R.id.date),
                    v.findViewById(R.id.title), v.findViewById(R.id.layout));
        } else {
            // Other items, such as list headers, open their fragment without transitions when
            // createFragment returns one.
            final BaseFragment fragment = item.createFragment(activity);
            if (fragment != null) {
                activity.replaceFragment(fragment);
            }
        }

        // The tap is logged with the item's type on every handled click, including a banner that
        // had no URL.
        final FirebaseAnalytics analytics = activity.getAnalytics();
        final String type = item.getType2();
        if (analytics != null) {
            final Bundle params = new Bundle();
            params.putString("type", type);
            analytics.logEvent("library_item_click", params);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // save scroll states when the list holders are detached
        try {
            // Stores the inner list's offset under the holder's absolute position when a list row
            // leaves the window, so a later bind at that position can restore it; a null layout
            // manager or any other failure is printed and skipped.
            if (holder instanceof PostListViewHolder) {
                postsScrollStates.put(holder.getAbsoluteAdapterPosition(),
                    ((PostListViewHolder) holder).recycler.getLayoutManager().onSaveInstanceState());
            } else
            if (holder instanceof PhotoListViewHolder) {
                photosScrollStates.put(holder.getAbsoluteAdapterPosition(),
                    ((PhotoListViewHolder) holder).recycler.getLayoutManager().onSaveInstanceState());
            } else
            if (holder instanceof StoryListViewHolder) {
                storiesScrollStates.put(holder.getAbsoluteAdapterPosition(),
                    ((StoryListViewHolder) holder).recycler.getLayoutManager().onSaveInstanceState());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // RecyclerView.Adapter delegates

    @Override
    public final int getItemViewType(int position) {
        // The first matching predicate wins, so the order of checks decides the type of an item
        // that matches several; for example an item that is both a post and a banner becomes
        // TYPE_POST.
        if (getItem(position).isPost()) {
            return TYPE_POST;
        }
        if (getItem(position).isPostType()) {
            return TYPE_POST_LIST;
        }
        if (getItem(position).isPhoto()) {
            return TYPE_PHOTO_POST;
        }
        if (getItem(position).isPhotoType()) {
            return TYPE_PHOTO_POST_LIST;
        }
        if (getItem(position).isBanner()) {
            return TYPE_BANNER;
        }
        if (getItem(position).isBannerList()) {
            return TYPE_BANNER_LIST;
        }
        if (getItem(position).isStory()) {
            return TYPE_STORY_POST;
        }
        if (getItem(position).isStoryType()) {
            return TYPE_STORY_POST_LIST;
        }
        if (getItem(position).isSettings()) {
            return TYPE_SETTINGS;
        }
        // Unmatched items get -1, which onCreateItemHolder answers with an empty placeholder view.
        return -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_POST) {
            // Post, photo post and story post rows all inflate item_library_post, but only
            // TYPE_POST gets a holder that binds its views.
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_post, parent, false);
            return new PostViewHolder(itemView);
        } else if (viewType == TYPE_POST_LIST) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_post_list, parent, false);
            return new PostListViewHolder(itemView);
        } else if (viewType == TYPE_PHOTO_POST) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_post, parent, false);
            return new LegacyPostViewHolder(itemView);
        } else if (viewType == TYPE_PHOTO_POST_LIST) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_photo_list, parent, false);
            return new PhotoListViewHolder(itemView);
        } else if (viewType == TYPE_BANNER) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_banner, parent, false);
            return new BannerViewHolder(itemView);
        } else if (viewType == TYPE_BANNER_LIST) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_banner_list, parent, false);
            return new BannerListViewHolder(itemView);
        } else if (viewType == TYPE_STORY_POST) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_post, parent, false);
            return new LegacyPhotoPostViewHolder(itemView);
        } else if (viewType == TYPE_STORY_POST_LIST) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_library_story_list, parent, false);
            return new StoryListViewHolder(itemView);
        } else if (viewType == TYPE_SETTINGS) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_settings, parent, false);
            return new SettingsViewHolder(itemView);
        }
        // Any other view type, including -1, gets an EmptyViewHolder around a blank View.
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    @Override
    public final void onBindItem(final RecyclerView.ViewHolder viewHolder, final int position, final LibraryItemModel data) {
        final LibraryItemModel item = data;

        // Each branch checks both the item kind and the holder class, so a mismatched pair is left
        // unbound.
        if (item.isPost() && viewHolder instanceof PostViewHolder) {

            final PostViewHolder holder = (PostViewHolder) viewHolder;

            final PostModel post = (PostModel) item.getEntity();
            if (post != null) {
                // The tag and listener go on the card, the same view onClick and the popup read
                // the item from.
                holder.card.setTag(item);
                holder.card.setOnClickListener(this);

                // Position-based transition names keep shared elements unique across cards, e.g.
                // the card at position 3 gets 3_layout, 3_post, 3_date, 3_title and 3_description.
                holder.card.setTransitionName(position + "_layout");
                holder.image.setTransitionName(position + "_post");
                holder.date.setTransitionName(position + "_date");
                holder.title.setTransitionName(position + "_title");
                holder.description.setTransitionName(position + "_description");

                holder.title.setText(post.getTitle().trim());

                // Each property changed in one branch is set again in the other, because a
                // recycled holder still carries the previous post's settings.
                if (post.isWide()) {
                    // Wide posts use a 1.49 width-to-height image, put the date below the image
                    // block, hide the tint and show the description only when it is non-empty.
                    holder.image.setAspectRatio(1.49f);
                    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.date.getLayoutParams();
                    params.addRule(RelativeLayout.BELOW, R.id.imageLayout);
                    holder.date.setLayoutParams(params);
                    holder.title.setTextColor(ContextCompat.getColor(activity, R.color.colorDark));
                    holder.date.setTextColor(ContextCompat.getColor(activity, R.color.colorDark));
                    holder.tint.setVisibility(View.GONE);

                    if (post.getDescription() != null && !post.getDescription().isEmpty()) {
                        holder.description.setText(post.getDescription().trim());
                        holder.description.setVisibility(View.VISIBLE);
                    } else {
                        holder.description.setVisibility(View.GONE);
                    }
                } else {
                    // Square posts remove the BELOW rule a wide post may have left on the date,
                    // show the light gradient tint and always hide the description.
                    holder.image.setAspectRatio(1.0f);
                    final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.date.getLayoutParams();
                    params.removeRule(RelativeLayout.BELOW);
                    holder.date.setLayoutParams(params);
                    holder.title.setTextColor(ContextCompat.getColor(activity, R.color.colorDark));
                    holder.date.setTextColor(ContextCompat.getColor(activity, R.color.colorDark));
                    holder.tint.setBackground(ContextCompat.getDrawable(activity, R.drawable.gradient_post_tint_light));
                    holder.tint.setVisibility(View.VISIBLE);

                    holder.description.setVisibility(View.GONE);
                }

                try {
                    // Shows the category name when the photo editor helper knows the post's
                    // category, otherwise the post time as relative text; the date is in seconds,
                    // so a value of 1000 becomes 1,000,000 ms. Any exception hides the date view.
                    final PostCategoryModel category = activity.getPhotoEditorHelper().getCategory(post.getCategoryId());
                    if (category == null) {
                        holder.date.setText(DateUtils.getRelativeTimeSpanString(post.getDate() * 1000L));
                    } else {
                        holder.date.setText(category.getName());
                    }
                    holder.date.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                    holder.date.setVisibility(View.GONE);
                }

                // Image visibility must be settled before the play check below, which reads it:
                // the play icon shows only with a visible image and a non-blank video URL.
                if (post.getImageUrl() != null && !post.getImageUrl().isEmpty()) {
                    holder.image.setImageURI(post.getImageUrl());
                    holder.image.setVisibility(View.VISIBLE);
                } else {
                    holder.image.setVisibility(View.GONE);
                }

                if (holder.image.getVisibility() != View.GONE && post.getVideoUrl() != null && !post.getVideoUrl().trim().isEmpty()) {
                    holder.play.setVisibility(View.VISIBLE);
                } else {
                    holder.play.setVisibility(View.GONE);
                }

                holder.premiumLabel.setVisibility(post.isPremium() ? View.VISIBLE : View.GONE);

                // Durations are in seconds and shown as minutes and zero-padded seconds, e.g. 125
                // gives 2:05 and 59 gives 0:59; a missing video or a duration of zero hides the
                // label.
                if (post.getVideo() != null && post.getVideo().getDuration() > 0) {
                    holder.duration.setText(String.format(Locale.getDefault(), "%d:%02d",
                            post.getVideo().getDuration() / 60, post.getVideo().getDuration() % 60));
                    holder.duration.setVisibility(View.VISIBLE);
                } else {
                    holder.duration.setVisibility(View.GONE);
                }

                // The row header text comes from the item's data, not the post; a blank subtitle
                // hides its view.
                holder.itemTitle.setText(item.getData().getTitle());
                if (item.getData().getSubtitle() != null && !item.getData().getSubtitle().trim().isEmpty()) {
                    holder.itemSubtitle.setText(item.getData().getSubtitle());
                    holder.itemSubtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.itemSubtitle.setVisibility(View.GONE);
                }
            }
        } else if (item.isPostType() && viewHolder instanceof PostListViewHolder) {

            final PostListViewHolder holder = (PostListViewHolder) viewHolder;
            // Tapping the header area opens the list's fragment through the last branch of
            // onClick.
            holder.top.setOnClickListener(this);
            holder.top.setTag(item);

            final ArrayList<PostModel> posts = (ArrayList<PostModel>) item.getEntity();
            if (posts != null) {
                // A new horizontal manager is made on each bind and stored under this position,
                // replacing the old one, so saveScrollStates reads the manager most recently bound
                // there.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                holder.recycler.setLayoutManager(layoutManager);
                postsLayoutManagers.put(position, layoutManager);
                holder.recycler.setHasFixedSize(true);
                holder.recycler.setRecycledViewPool(postsRecycledPool);
                // A cached adapter is reused but refilled with this row's posts, since the cache
                // is keyed by position, not by item identity.
                if (postsAdapters.get(position) == null) {
                    final PostsListAdapter adapter = new PostsListAdapter(activity, 0, 0.72f);
                    adapter.setItems(posts);
                    holder.recycler.setAdapter(adapter);
                    postsAdapters.put(position, adapter);
                    // maxItems is set only on a newly made adapter, after its items are set.
                    adapter.maxItems = 3;
                } else {
                    postsAdapters.get(position).setItems(posts);
                    holder.recycler.setAdapter(postsAdapters.get(position));
                    try {
                        // A saved offset is restored only when the adapter came from the cache,
                        // after setAdapter; a first bind starts from the beginning.
                        if (postsScrollStates.containsKey(position)) {
                            layoutManager.onRestoreInstanceState(postsScrollStates.get(position));
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }

                // Unlike the single-post header, list titles are trimmed, and a non-blank subtitle
                // is shown trimmed.
                holder.itemTitle.setText(item.getData().getTitle().trim());
                if (item.getData().getSubtitle() != null && !item.getData().getSubtitle().trim().isEmpty()) {
                    holder.itemSubtitle.setText(item.getData().getSubtitle().trim());
                    holder.itemSubtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.itemSubtitle.setVisibility(View.GONE);
                }
            }
        } else if (item.isPhoto() && viewHolder instanceof LegacyPostViewHolder) {

            final LegacyPostViewHolder holder = (LegacyPostViewHolder) viewHolder;
            final PhotoModel photo = (PhotoModel) item.getEntity();
        } else if (item.isPhotoType() && viewHolder instanceof PhotoListViewHolder) {

            final PhotoListViewHolder holder = (PhotoListViewHolder) viewHolder;
            holder.top.setOnClickListener(this);
            holder.top.setTag(item);

            // Same caching and restore scheme as the post list, using the photo maps and pool and
            // a PhotoListAdapter built from the activity alone.
            final ArrayList<PhotoModel> photos = (ArrayList<PhotoModel>) item.getEntity();
            if (photos != null) {
                final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                holder.recycler.setLayoutManager(layoutManager);
                photosLayoutManagers.put(position, layoutManager);
                holder.recycler.setHasFixedSize(true);
                holder.recycler.setRecycledViewPool(photosRecycledPool);
                if (photosAdapters.get(position) == null) {
                    final PhotoListAdapter adapter = new PhotoListAdapter(activity);
                    adapter.setItems(photos);
                    holder.recycler.setAdapter(adapter);
                    photosAdapters.put(position, adapter);
                } else {
                    photosAdapters.get(position).setItems(photos);
                    holder.recycler.setAdapter(photosAdapters.get(position));
                    try {
                        if (photosScrollStates.containsKey(position)) {
                            layoutManager.onRestoreInstanceState(photosScrollStates.get(position));
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }

                holder.itemTitle.setText(item.getData().getTitle().trim());
                if (item.getData().getSubtitle() != null && !item.getData().getSubtitle().trim().isEmpty()) {
                    holder.itemSubtitle.setText(item.getData().getSubtitle().trim());
                    holder.itemSubtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.itemSubtitle.setVisibility(View.GONE);
                }
            }
        } else if (item.isBanner() && viewHolder instanceof BannerViewHolder) {

            final BannerViewHolder holder = (BannerViewHolder) viewHolder;
            final LibraryBannerModel banner = (LibraryBannerModel) item.getEntity();
            if (banner != null) {
                // The image doubles as the click target, carrying the item as its tag for onClick.
                holder.image.setImageURI(banner.getImgUrl());

                holder.image.setTag(item);
                holder.image.setOnClickListener(this);
            }
        } else if (item.isBannerList() && viewHolder instanceof BannerListViewHolder) {

            final BannerListViewHolder holder = (BannerListViewHolder) viewHolder;
            final List<LibraryBannerModel> banners = (List<LibraryBannerModel>) item.getEntity();
            // A null or empty banner list leaves the holder as it was, including any pages from an
            // earlier bind.
            if (banners != null && !banners.isEmpty()) {
                // The previous mediator is detached before the pager gets a new adapter, so the
                // old tab link does not stay tied to the replaced adapter.
                if (holder.mediator != null) {
                    holder.mediator.detach();
                }
                // A fresh LibraryBannerAdapter is built on every bind with a non-empty list.
                holder.pager.setAdapter(new LibraryBannerAdapter(activity, banners));
                holder.pager.setSaveEnabled(true);
                // Keeps up to two pages on each side of the current one laid out off screen.
                holder.pager.setOffscreenPageLimit(2);

                // add some spacing between pages
                holder.pager.setPageTransformer(new MarginPageTransformer(
                        activity.getResources().getDimensionPixelOffset(R.dimen.size_0)));

                // The tab callback gives no tab any text or icon; the mediator only creates one
                // tab per page and keeps the selection in step with the pager.
                final TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(holder.tabLayout, holder.pager,
                        (tab, index) -> {
                        });
                tabLayoutMediator.attach();
                holder.mediator = tabLayoutMediator;
            }
        } else if (item.isStory() && viewHolder instanceof LegacyPhotoPostViewHolder) {

            final LegacyPhotoPostViewHolder holder = (LegacyPhotoPostViewHolder) viewHolder;
            final PhotoModel photo = (PhotoModel) item.getEntity();
        } else if (item.isStoryType() && viewHolder instanceof StoryListViewHolder) {

            final StoryListViewHolder holder = (StoryListViewHolder) viewHolder;
            holder.top.setOnClickListener(this);
            holder.top.setTag(item);

            // Stories arrive as PostModel entries and follow the same cache, pool and
            // scroll-restore scheme as the post list, with a StoryListAdapter.
            final ArrayList<PostModel> stories = (ArrayList<PostModel>) item.getEntity();
            if (stories != null) {
                final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                holder.recycler.setLayoutManager(layoutManager);
                storiesLayoutManagers.put(position, layoutManager);
                holder.recycler.setHasFixedSize(true);
                // Story rows share one pool, separate from the post and photo pools.
                holder.recycler.setRecycledViewPool(storiesRecycledPool);
                if (storiesAdapters.get(position) == null) {
                    final StoryListAdapter adapter = new StoryListAdapter(activity);
                    adapter.setItems(stories);
                    holder.recycler.setAdapter(adapter);
                    storiesAdapters.put(position, adapter);
                } else {
                    storiesAdapters.get(position).setItems(stories);
                    holder.recycler.setAdapter(storiesAdapters.get(position));
                    try {
                        if (storiesScrollStates.containsKey(position)) {
                            layoutManager.onRestoreInstanceState(storiesScrollStates.get(position));
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }

                holder.itemTitle.setText(item.getData().getTitle().trim());
                if (item.getData().getSubtitle() != null && !item.getData().getSubtitle().trim().isEmpty()) {
                    holder.itemSubtitle.setText(item.getData().getSubtitle().trim());
                    holder.itemSubtitle.setVisibility(View.VISIBLE);
                } else {
                    holder.itemSubtitle.setVisibility(View.GONE);
                }
            }
        } else if (item.isSettings() && viewHolder instanceof SettingsViewHolder) {

            final SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
            holder.version.setText(String.format(
                    Locale.getDefault(), "%s (%d)", "1.5.4", 28));
            // The view ends up showing this HTML as two lines; right gravity and a two-line limit
            // keep both lines aligned and cap the height.
            holder.version.setText(Html.fromHtml(
                    "1.5.4" + "<br>" + "<b>Patched by:&nbsp;</b>" +
                    "<font color=\"#FF9300\">" + "nightowl" + "</font>" + " \uD83D\uDC7B"));
            // LinkMovementMethod makes any link spans in the text respond to taps.
            holder.version.setMovementMethod(LinkMovementMethod.getInstance());
            holder.version.setGravity(Gravity.RIGHT);
            holder.version.setMaxLines(2);

            // One SettingsClickListener built around this adapter handles all twenty-three
            // entries, version included; the root layout gets no listener.
            ViewClickUtils.setClickListeners(new SettingsClickListener(this),
                    holder.favoritePhotos, holder.favoritePosts, holder.makeCard, holder.photoEditor,
                    holder.security, holder.subscriptions, holder.stories, holder.systemSettings,
                    holder.feedback, holder.support, holder.share,
                    holder.instagram, holder.facebook, holder.youtube, holder.twitter,
                    holder.instagramDavid, holder.twitterDavid,
                    holder.terms, holder.privacy, holder.copyright, holder.aboutApp,
                    holder.version, holder.developer);
        }
    }
}
