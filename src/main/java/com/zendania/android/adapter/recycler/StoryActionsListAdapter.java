/*
 * Lists StoryAction and StoryScene items together as cards. Actions are drawn light with a wider
 * title margin; scenes are drawn dark with a leading icon and a narrower margin. Tapping an action
 * loads its source into the activity's player and starts playback, while tapping a scene asks the
 * activity to open it. Each row carries its item as the view tag, set in bindHolder and read back
 * in onClick, and plays a touch animation.
 */
package com.zendania.android.adapter.recycler;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendania.android.R;
import com.zendania.android.ui.StoryActivity;

import effects.TouchEffects;

import media.MediaEntry;

import model.ListItem;
import model.StoryAction;
import model.StoryScene;

import base.BaseListAdapter;

/**
 * Story actions list adapter.
 */

public final class StoryActionsListAdapter extends BaseListAdapter implements View.OnClickListener, View.OnTouchListener {

    /**
     * Story detail activity.
     */
    public StoryActivity activity;

    /**
     * Title start margins in pixels, read once in the constructor. The small one is used for
     * scenes, which have an icon, and the large one for actions.
     */
    public int smallMargin, largeMargin;

    /**
     * The two colors swap roles by item type: actions get a light card with dark text, and scenes
     * the reverse.
     */
    public int lightColor = Color.parseColor("#fffcf8");
    public int darkColor = Color.parseColor("#455650");

    /**
     * Creates instance of the adapter class.
     */
    public StoryActionsListAdapter(StoryActivity activity) {
        this.activity = activity;
        // getDimensionPixelOffset truncates the converted size to an int, so a dimension of 13.75
        // pixels becomes 13.
        this.smallMargin = activity.getResources().getDimensionPixelOffset(R.dimen.size_5);
        this.largeMargin = activity.getResources().getDimensionPixelOffset(R.dimen.size_8);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        View itemView =
                com.google.android.material.datepicker.c_2
                        .a(
                                parent,
                                R.layout.item_story_action_list,
                                parent,
                                false);

        return new ActionViewHolder(itemView);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        ActionViewHolder viewHolder = (ActionViewHolder) holder;

        ListItem listItem = (ListItem) item;

        // The tag and the shared listeners tie every row back to this adapter, and onClick
        // dispatches on the tag's type.
        viewHolder.layout.setTag(listItem);
        viewHolder.layout.setOnClickListener(this);
        viewHolder.layout.setOnTouchListener(this);

        if(listItem instanceof StoryAction) {
            viewHolder.title.setText(((StoryAction) listItem).getTitle().trim());
            // Each field styled in one branch is also set in the other, since a recycled holder
            // may have shown the other item type.
            viewHolder.layout.setCardBackgroundColor(lightColor);
            viewHolder.title.setTextColor(darkColor);
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            // The cast requires title's parent to be a FrameLayout. The params are changed and
            // then set back so the new margin is applied.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.title.getLayoutParams();
            layoutParams.setMarginStart(largeMargin);
            viewHolder.title.setLayoutParams(layoutParams);
        }
        else if(listItem instanceof StoryScene) {
            viewHolder.title.setText(((StoryScene) listItem).getTitle().trim());
            viewHolder.layout.setCardBackgroundColor(darkColor);
            viewHolder.title.setTextColor(lightColor);
            // The scene icon goes on the left side at its intrinsic size, and the action branch
            // clears it.
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_scene_list_icon, 0, 0, 0);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.title.getLayoutParams();
            layoutParams.setMarginStart(smallMargin);
            viewHolder.title.setLayoutParams(layoutParams);
        }

        // Runs after either branch so the new margin and drawable take effect.
        viewHolder.title.requestLayout();
    }

    @Override
    public void onClick(View view) {
        try {
            if(view.getTag() != null && view.getTag() instanceof StoryAction) {
                StoryAction action = (StoryAction) view.getTag();

                // Load the selected action into the activity's player
                try {
                    // State, current action and player item are all set before playAction runs.
                    // The player restarts from position 0 even when the same action is tapped
                    // again.
                    activity.state = 6;
                    activity.currentAction = action;
                    activity.player.setItem(MediaEntry.create(action.getSource()));
                    activity.player.setPosition(0);
                    activity.playAction();
                }
                catch (Exception e) {
                    // A failure from MediaEntry.create, the player or playAction goes to the
                    // activity's error handler instead of the outer log. By then state and
                    // currentAction may already have been changed.
                    activity.onActionError();
                }
            }
            else if(view.getTag() != null && view.getTag() instanceof StoryScene) {
                StoryScene scene = (StoryScene) view.getTag();
                activity.openScene(scene);
            }
        }
        catch (Exception e) {
            // Only exceptions from the scene branch or from onActionError reach this log.
            Log.e("StoryActionsListAdapter", "Failed to handle list item click", e);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the click listener still receives the
        // tap.
        TouchEffects.animate(view, event);
        return false;
    }

    /**
     * Action view holder.
     */
    public class ActionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        public CardView layout;

        @BindView(R.id.title)
        public TextView title;

        public ActionViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
