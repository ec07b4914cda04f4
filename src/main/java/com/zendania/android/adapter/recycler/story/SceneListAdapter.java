/*
 * Lists a story's scenes as rows with an image, a title, a premium badge and a description that
 * counts the scene's navigation choices and actions. onBindItem tags each row with its SceneModel.
 * A click turns that model back into its position in the adapter's items and asks the story
 * fragment for a preview at that index. Each holder owns an image popup that shows the bound
 * scene's image.
 */
package com.zendania.android.adapter.recycler.story;

import analytics.SystemPropertiesHelper;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.model.stories.SceneModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.StoryFragment;

import java.util.Locale;

import adapters.BaseItemAdapter;

import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;

public final class SceneListAdapter extends BaseItemAdapter implements View.OnClickListener {

	public UserActivity activity;
	public StoryFragment storyFragment;

	public SceneListAdapter(final UserActivity activity, final StoryFragment storyFragment) {
		this.activity = activity;
		this.storyFragment = storyFragment;
	}

	@Override
	public void onClick(final View v) {
		if (v.getTag() != null && v.getTag() instanceof SceneModel) {
			try {
				final SceneModel model = (SceneModel) v.getTag();
				// The index is found by identity, not equals, so only the exact object held in
				// items matches; if none does, -1 is passed on to showScenePreview.
				int index = -1;
				for (int i = 0; i < items.size(); i++)
					if (items.get(i) == model) {
						index = i;
						break;
					}
				storyFragment.showScenePreview(index);
			} catch (final Exception e) {
			}
		}
	}

	@Override
	public void onBindItem(final RecyclerView.ViewHolder holder1, final int position, final Object obj) {
		final SceneViewHolder holder = (SceneViewHolder) holder1;
		final SceneModel model = (SceneModel) obj;

		holder.layout.setTag(model);
		holder.layout.setOnClickListener(this);

		holder.image.setTransitionName(model.getId() + "_scene");
		holder.image.setImageURI(model.getImage());

		holder.title.setText(model.getName() != null ? model.getName().trim() : "");
		holder.premiumLabel.setVisibility(model.isPro() ? View.VISIBLE : View.GONE);

		// Both counts start at zero. Navigation is read first, so if reading actions throws,
		// options keeps its count and actions becomes 0; if navigation throws, both end up 0.
		int options = 0;
		int actions;
		try {
			options = model.getNavigation() != null ? model.getNavigation().size() : 0;
			actions = model.getActions() != null ? model.getActions().size() : 0;
		} catch (final Exception e) {
			actions = 0;
		}

		CharSequence optionsString = null;
		CharSequence actionsString = null;

		// Plural strings are built only for positive counts, so a null string means that part is
		// left out of the description.
		if (options > 0)
			optionsString = activity.getResources().getQuantityString(R.plurals.plurals_choices, options, options);
		if (actions > 0)
			actionsString = activity.getResources().getQuantityString(R.plurals.plurals_actions, actions, actions);

		// With no parts, the description is hidden. With 2 navigation entries and 1 action, the
		// choices plural for 2, the "and" string and the actions plural for 1 are joined by
		// spaces. A single part is shown alone.
		if (optionsString == null && actionsString == null) {
			holder.description.setVisibility(View.GONE);
		} else if (optionsString != null && actionsString != null) {
			holder.description.setText(String.format(Locale.getDefault(), "%s %s %s", optionsString,
					activity.getString(R.string.and),
					actionsString));
			holder.description.setVisibility(View.VISIBLE);
		} else {
			holder.description.setText(String.format(Locale.getDefault(), "%s",
					optionsString == null ? actionsString : optionsString));
			holder.description.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(final ViewGroup parent) {
		final View v = SystemPropertiesHelper.inflateLayout(parent, R.layout.item_scene_mini, parent, false);
		return new SceneViewHolder(v);
	}

	public class SceneViewHolder extends RecyclerView.ViewHolder implements PopupCallbacks, PopupDismissListener {

		@BindView(R.id.layout)
		public View layout;
		@BindView(R.id.image)
		public SimpleDraweeView image;
		@BindView(R.id.title)
		public TextView title;
		@BindView(R.id.description)
		public TextView description;
		@BindView(R.id.premiumLabel)
		public View premiumLabel;

		public ImagePopup popup;

		public SceneViewHolder(final View v) {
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
				// The model is read from the row tag, so the popup shows whichever scene is
				// currently bound; with no tag, it returns before the haptic feedback.
				final SceneModel model = (SceneModel) layout.getTag();
				if (model == null) return;
				itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				final SimpleDraweeView image = popup.popupView.findViewById(R.id.image);

				// Scene previews use a fixed aspect ratio of 1.5, width to height, instead of a
				// per-item value, and any failure while filling the popup is swallowed.
				image.setAspectRatio(1.5f);
				image.setImageURI(model.getImage());

			} catch (final Exception e) {
			}
		}

		@Override
		public void onPopupDismiss(final String popupTag) {
		}
	}
}
