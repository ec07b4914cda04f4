/*
 * Shows the choices available in the current story scene as tappable cards, with ActionModel and
 * SceneModel rows mixed in one list of StoryComponentModel items. setScene stores the scene before
 * the items, so scene rows can label themselves from its navigation. Clicks dispatch by tag type
 * to the story activity: actions go to onActionClick and scenes to playScene. A touch listener
 * animates the card on press without taking over the click.
 */
package com.zendania.android.adapter.recycler.story;

import analytics.SystemPropertiesHelper;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import effects.TouchEffects;
import com.zendania.android.R;
import com.zendania.android.model.stories.ActionModel;
import com.zendania.android.model.stories.SceneModel;
import com.zendania.android.model.stories.SceneTransitionModel;
import com.zendania.android.model.stories.StoryComponentModel;
import com.zendania.android.ui.StoryActivity;

import java.util.ArrayList;
import java.util.List;

import adapters.BaseItemAdapter;

public final class StoryActionsListAdapter extends BaseItemAdapter implements View.OnClickListener, View.OnTouchListener {

	public StoryActivity activity;
	public SceneModel scene;

	public StoryActionsListAdapter(final StoryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sets the current scene first, so the SceneModel rows among the items bind against it.
	 */
	public void setScene(final SceneModel scene, final List items) {
		this.scene = scene;
		setItems(items);
	}

	@Override
	public void onClick(final View v) {
		// Failures in the activity callbacks are logged instead of thrown, and tags of any other
		// type are ignored.
		if (v.getTag() != null && v.getTag() instanceof ActionModel) {
			try {
				final ActionModel model = (ActionModel) v.getTag();
				activity.onActionClick(model);
			} catch (final Exception e) {
				Log.e("StoryActionsListAdapter", "Action click failed", e);
			}
		} else if (v.getTag() != null && v.getTag() instanceof SceneModel) {
			try {
				final SceneModel model = (SceneModel) v.getTag();
				activity.playScene(model);
			} catch (final Exception e) {
				Log.e("StoryActionsListAdapter", "Playing scene failed", e);
			}
		}
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		TouchEffects.animate(v, event);
		// Returning false leaves the event unconsumed, so the card still handles it and onClick
		// fires after the touch animation.
		return false;
	}

	@Override
	public void onBindItem(final RecyclerView.ViewHolder holder1, final int position, final Object obj) {
		final ActionViewHolder holder = (ActionViewHolder) holder1;
		final StoryComponentModel model = (StoryComponentModel) obj;

		holder.layout.setTag(model);
		holder.layout.setOnClickListener(this);
		holder.layout.setOnTouchListener(this);

		if (model instanceof ActionModel) {
			final ActionModel action = (ActionModel) model;

			holder.title.setText(action.getName().trim());

			// The premium icon is set or cleared on every bind; passing nulls removes a drawable
			// that a recycled premium card would otherwise keep.
			if (action.isPro())
				holder.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_story_action_premium, 0, 0, 0);
			else holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		} else if (model instanceof SceneModel) {
			final SceneModel sceneModel = (SceneModel) model;
			// Scene rows rely on this.scene from setScene. The transition in its navigation that
			// leads to this scene supplies the button label, and the scene's own name is used when
			// there is no transition or it has no button text.
			final ArrayList<SceneTransitionModel> navigation = this.scene.getNavigation();
			final SceneTransitionModel transition = SceneTransitionModel.findByRelatedScene(sceneModel.getId(), navigation);
			if (transition != null && transition.getButton() != null)
				holder.title.setText(transition.getButton().trim());
			else
				holder.title.setText(sceneModel.getName().trim());

			// When the current scene also has actions, scene rows get a trailing arrow, so a label
			// X becomes "X ➲".
			if (this.scene.getActions() != null && !this.scene.getActions().isEmpty())
				holder.title.setText(String.format("%s ➲", holder.title.getText().toString()));

			if (sceneModel.isPro())
				holder.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_story_action_premium, 0, 0, 0);
			else holder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		holder.title.requestLayout();
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(final ViewGroup parent) {
		final View v = SystemPropertiesHelper.inflateLayout(parent, R.layout.item_story_action_list, parent, false);
		return new ActionViewHolder(v);
	}

	public class ActionViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.layout)
		public CardView layout;
		@BindView(R.id.title)
		public TextView title;

		public ActionViewHolder(final View v) {
			super(v);
			ButterKnife.bind(this, v);
		}
	}
}
