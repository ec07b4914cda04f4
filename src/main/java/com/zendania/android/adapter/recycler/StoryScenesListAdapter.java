/*
 * Shows the scenes linked from the current scene, either as icons or as names, and plays a scene
 * in the activity when its row is tapped. mode selects both the inflated layout and which view
 * onBindItem fills. It should be set before holders are created, because existing holders keep the
 * layout they were inflated with. Each row keeps its SceneModel in the view tag for onClick and
 * shares a touch animation.
 */
package com.zendania.android.adapter.recycler;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.ui.StoryActivity;

import effects.TouchEffects;

import com.zendania.android.model.stories.SceneModel;

import java.util.List;

import adapters.BaseItemAdapter;

/**
 * Story scenes list adapter.
 */

public final class StoryScenesListAdapter extends BaseItemAdapter implements View.OnClickListener, View.OnTouchListener {

    /**
     * Story detail activity.
     */
    public StoryActivity activity;

    /**
     * Layout mode.
     */
    public int mode = 0;

    /**
     * Creates instance of the adapter class.
     */
    public StoryScenesListAdapter(StoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Lists the scenes the current scene leads to.
     */
    public void setScene(SceneModel scene, List<SceneModel> linkedScenes) {
        // The list is built from linkedScenes alone.
        setItems(linkedScenes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        // mode 0 inflates the icon layout and any other value the text layout. Passing false
        // leaves attaching the view to the RecyclerView.
        View itemView =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(mode == 0 ? R.layout.item_story_scene_icon_list : R.layout.item_story_scene_list, parent, false);

        return new SceneViewHolder(itemView);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, Object item) {
        SceneViewHolder viewHolder = (SceneViewHolder) holder;

        SceneModel scene = (SceneModel) item;

        viewHolder.layout.setTag(scene);
        viewHolder.layout.setOnClickListener(this);
        viewHolder.layout.setOnTouchListener(this);

        // Each branch null-checks its view, since it is looked up with findViewById and the layout
        // may not contain it.
        if(mode == 0) {
            if(viewHolder.icon != null) {
                viewHolder.icon.setImageURI(scene.getIcon());
            }
        }
        else {
            if(viewHolder.title != null) {
                viewHolder.title.setText(scene.getName());
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if(view.getTag() != null && view.getTag() instanceof SceneModel) {
                SceneModel scene = (SceneModel) view.getTag();

                // Exceptions from playScene are logged below and not rethrown.
                activity.playScene(scene);
            }
        }
        catch (Exception e) {
            Log.e("StoryScenesListAdapter", "Failed to play scene", e);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the click listener still fire after the animation.
        TouchEffects.animate(view, event);
        return false;
    }

    /**
     * Scene view holder.
     */
    public class SceneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        public View layout;

        @BindView(R.id.icon)
        public SimpleDraweeView icon;

        @BindView(R.id.title)
        public TextView title;

        public SceneViewHolder(View v) {
            super(v);

            ButterKnife.bind(this, v);
        }
    }
}
