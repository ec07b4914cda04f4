/*
 * Binds story models into horizontal list cards and opens a story's page on tap. The adapter
 * extends the raw BaseItemAdapter, so onBindItem receives each item as an Object and casts it to
 * StoryModel; an item of any other type throws ClassCastException. Each card's layout is tagged
 * with its story, and onClick reads that tag back to build the StoryFragment.
 */
package com.zendania.android.adapter.recycler.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.model.stories.StoryModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.StoryFragment;

import adapters.BaseItemAdapter;

/**
 * A horizontal row of story cards (the library's story lists, a story page's similar stories). A
 * tap opens the story's page with the model it already has.
 */
public final class StoryListAdapter extends BaseItemAdapter implements View.OnClickListener {

	public UserActivity activity;

	public StoryListAdapter(final UserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Only a view tagged with a StoryModel opens a page; taps on anything else are ignored.
		if (v.getTag() instanceof StoryModel) {
			try {
				final StoryModel story = (StoryModel) v.getTag();
				activity.replaceFragment(StoryFragment.newInstanceWithStory(story.getId(), story));
			} catch (final Exception e) {
			}
		}
	}

	@Override
	public void onBindItem(final RecyclerView.ViewHolder holder1, final int position, final Object obj) {
		final StoryViewHolder holder = (StoryViewHolder) holder1;
		final StoryModel story = (StoryModel) obj;

		holder.layout.setTag(story);
		holder.layout.setOnClickListener(this);
		holder.image.setImageURI(story.getImage());
		// A null name shows as an empty string.
		holder.title.setText(story.getName() != null ? story.getName().trim() : "");
		// A subtitle that is null or only whitespace hides the label: "  " gives GONE, while " New
		// " shows "New".
		if (story.getSubtitle() != null && !story.getSubtitle().trim().isEmpty()) {
			holder.label.setText(story.getSubtitle().trim());
			holder.label.setVisibility(View.VISIBLE);
		} else {
			holder.label.setVisibility(View.GONE);
		}
		// The premium mark is reset on every bind, so a recycled card does not keep it.
		holder.premiumLabel.setVisibility(story.isPro() ? View.VISIBLE : View.GONE);
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemHolder(final ViewGroup parent) {
		return new StoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_list, parent, false));
	}

	public static class StoryViewHolder extends RecyclerView.ViewHolder {
		public final View layout;
		public final SimpleDraweeView image;
		public final TextView title;
		public final TextView label;
		public final View premiumLabel;

		public StoryViewHolder(final View v) {
			super(v);
			layout = v.findViewById(R.id.layout);
			image = v.findViewById(R.id.image);
			title = v.findViewById(R.id.title);
			label = v.findViewById(R.id.label);
			premiumLabel = v.findViewById(R.id.premiumLabel);
		}
	}
}
