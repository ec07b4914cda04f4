/*
 * Lists a story's bonus files with a preview image, title and premium badge, plus a play marker
 * and a minutes:seconds duration for videos. onBindItem stores each StoryFileModel as the row tag,
 * and both onClick and the holder's onPopupShow read the item back from that tag. A click sends
 * non-subscribers on premium files to the subscription screen; otherwise it opens a fullscreen
 * video dialog, the fragment's image preview or an external link. Each holder owns an image popup,
 * and for locked content its preview goes through a lock postprocessor.
 */
package com.zendania.android.adapter.recycler.story;

import analytics.SystemPropertiesHelper;

import android.app.Dialog;
import android.net.Uri;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPrefs;
import app.share.IntentHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.model.stories.StoryFileModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.dialog.VideoFullscreenDialog;
import com.zendania.android.ui.fragment.StoryFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import java.util.Locale;

import adapters.BaseItemAdapter;

import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;

import listeners.DismissListener;
import imaging.ContentLockListener;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public final class BonusListAdapter extends BaseItemAdapter implements View.OnClickListener {

	public UserActivity activity;
	public StoryFragment storyFragment;

	public BonusListAdapter(final UserActivity activity, final StoryFragment storyFragment) {
		this.activity = activity;
		this.storyFragment = storyFragment;
	}

	@Override
	public void onClick(final View v) {
		if (v.getTag() != null && v.getTag() instanceof StoryFileModel) {
			try {
				final StoryFileModel model = (StoryFileModel) v.getTag();
				// Non-subscribers on premium files go to the subscription screen with the source
				// "story", and the return skips both the preview and the analytics event.
				if (model.isPro() && !AppPrefs.isPro(activity)) {
					activity.replaceFragment(SubscriptionFragment.create(activity, "story"));
					return;
				}
				if (model.isVideo()) {
					// DismissListener wraps this adapter as the dialog's dismiss listener.
					final Dialog dialog = new VideoFullscreenDialog(activity, null, model.getFile(), 0L, false, model.getFileModel().getRatio());
					dialog.setOnDismissListener(new DismissListener(this));
					dialog.show();
					// The fragment's player is paused once the dialog shows; any failure there,
					// such as a null controller, is swallowed so it cannot abort the click.
					try {
						storyFragment.playerController.pause();
					} catch (final Exception e) {
					}
				} else if (model.isImage()) {
					storyFragment.showFilePreview(model);
				} else {
					IntentHelper.openLink(activity, model.getFile());
				}

				// Reached only for ungated clicks whose preview step did not throw; analytics may
				// be absent, hence the null check.
				final FirebaseAnalytics analytics = activity.getAnalytics();
				if (analytics != null)
					analytics.logEvent("story_file_preview_click", null);
			} catch (final Exception e) {
			}
		}
	}

	@Override
	public void onBindItem(final RecyclerView.ViewHolder holder1, final int position, final Object obj) {
		final BonusViewHolder holder = (BonusViewHolder) holder1;
		final StoryFileModel model = (StoryFileModel) obj;

		// Tag and listener are set on every bind, so a recycled row always resolves to its current
		// item.
		holder.layout.setTag(model);
		holder.layout.setOnClickListener(this);

		// Suffixing the id keeps these transition names apart from SceneListAdapter's "_scene"
		// names for the same id.
		holder.image.setTransitionName(model.getId() + "_bonus");
		holder.image.setImageURI(model.getPreview());

		holder.title.setText(model.getName() != null ? model.getName().trim() : "");
		holder.premiumLabel.setVisibility(model.isPro() ? View.VISIBLE : View.GONE);

		if (model.isVideo()) {
			holder.play.setVisibility(View.VISIBLE);
			// Duration splits into minutes and two-digit seconds: 125 gives "2:05" and 60 gives
			// "1:00"; zero or less hides the label.
			if (model.getFileModel().getDuration() > 0) {
				holder.duration.setText(String.format(Locale.getDefault(), "%d:%02d",
						model.getFileModel().getDuration() / 60,
						model.getFileModel().getDuration() % 60));

				holder.duration.setVisibility(View.VISIBLE);
			} else {
				holder.duration.setVisibility(View.GONE);
			}
		} else {
			// Both video views are hidden so a recycled video row does not leave them showing.
			holder.duration.setVisibility(View.GONE);
			holder.play.setVisibility(View.GONE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(final ViewGroup parent) {
		final View v = SystemPropertiesHelper.inflateLayout(parent, R.layout.item_bonus_list, parent, false);
		return new BonusViewHolder(v);
	}

	public class BonusViewHolder extends RecyclerView.ViewHolder implements PopupCallbacks, PopupDismissListener {

		@BindView(R.id.layout)
		public View layout;
		@BindView(R.id.image)
		public SimpleDraweeView image;
		@BindView(R.id.title)
		public TextView title;
		@BindView(R.id.duration)
		public TextView duration;
		@BindView(R.id.premiumLabel)
		public View premiumLabel;
		@BindView(R.id.play)
		public View play;

		public ImagePopup popup;

		/**
		 * Each holder gets one popup, anchored to its row, with this holder as its callbacks and
		 * its dismiss listener.
		 */
		public BonusViewHolder(final View v) {
			super(v);
			ButterKnife.bind(this, v);

			final ImagePopupBuilder builder = new ImagePopupBuilder(itemView.getContext());
			builder.anchorView = itemView;
			builder.layoutResId = R.layout.item_popup_image;
			builder.callbacks = this;
			builder.dismissListener = this;
			popup = new ImagePopup(builder);
			popup.init();
		}

		@Override
		public void onViewInflated(final String popupTag, final View root) {
		}

		@Override
		public void onPopupShow(final String popupTag) {
			try {
				// The item comes from the row tag set in onBindItem; with no tag, the method
				// returns before any haptic feedback.
				final StoryFileModel model = (StoryFileModel) layout.getTag();
				if (model == null) return;
				itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				final SimpleDraweeView image = popup.popupView.findViewById(R.id.image);
				final TextView label = popup.popupView.findViewById(R.id.label);

				image.setAspectRatio(model.getFileModel().getRatio());

				if (model.isPro() && !AppPrefs.isPro(activity)) {
					// locked content: the preview request gets the lock listener
					final ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model.getPreview()));
					builder.setPostprocessor(new ContentLockListener(activity));
					image.setImageRequest(builder.build());
					label.setText(R.string.label_subscribe_content);
					label.setVisibility(View.VISIBLE);
				} else {
					image.setImageURI(model.getPreview());
					label.setVisibility(View.GONE);
				}
			} catch (final Exception e) {
			}
		}

		@Override
		public void onPopupDismiss(final String popupTag) {
		}
	}
}
