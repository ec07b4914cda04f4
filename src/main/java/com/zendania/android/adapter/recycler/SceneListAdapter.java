/*
 * Shows StoryScene items as rows with an image, a trimmed title and an optional description, and
 * passes a tapped scene to the fragment as its position in the list. createHolder builds a
 * SceneViewHolder, and bindHolder fills it and tags the row with its scene. onClick reads that tag
 * back to find the scene's index in items. Each holder also owns a preview popup anchored on its
 * row, and when the popup shows it loads the image of the scene currently in the row tag.
 */
package com.zendania.android.adapter.recycler;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import popup.PopupBuilder;
import popup.PopupCallback;
import popup.PopupListener;
import popup.PreviewPopup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.ui.fragment.StoryFragment;

import model.StoryScene;

import base.BaseListAdapter;

/**
 * Scene list adapter.
 */

public final class SceneListAdapter extends BaseListAdapter implements View.OnClickListener {

    /**
     * Receives openScene calls with the list index of the tapped scene.
     */
    public StoryFragment fragment;

    /**
     * Creates instance of the adapter class.
     */
    public SceneListAdapter(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        View itemView =
                com.google.android.material.datepicker.c_2
                        .a(
                                parent,
                                R.layout.item_scene_mini,
                                parent,
                                false);

        return new SceneViewHolder(itemView);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        SceneViewHolder viewHolder = (SceneViewHolder) holder;

        StoryScene scene = (StoryScene) item;

        // The tag links the row back to its data: onClick and the holder's onPopupShow both read
        // the scene from it. It must be set on every bind, because holders are reused for other
        // items.
        viewHolder.layout.setTag(scene);
        // The adapter itself is the single click listener shared by all rows.
        viewHolder.layout.setOnClickListener(this);

        // Gives each scene its own transition name, e.g. id 12 gives "12_model", so a
        // shared-element transition can match this exact image.
        viewHolder.image.setTransitionName(scene.getId() + "_model");
        viewHolder.image.setImageURI(scene.getImage());

        // A null title shows as empty text instead of failing on trim.
        viewHolder.title.setText(scene.getTitle() != null ? scene.getTitle().trim() : "");

        // A blank description such as "   " is treated like null and hidden with GONE, so it takes
        // no space. The else branch is needed because a recycled holder may still show an earlier
        // row's description.
        if(scene.getDescription() != null && !scene.getDescription().trim().isEmpty()) {
            viewHolder.description.setText(scene.getDescription().trim());
            viewHolder.description.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.description.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if(view.getTag() != null && view.getTag() instanceof StoryScene) {
                StoryScene scene = (StoryScene) view.getTag();

                // Position of this exact scene instance, -1 when absent
                int index = -1;
                // The match uses reference equality, so an equal but distinct StoryScene object is
                // not found.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) == scene) {
                        index = i;
                        break;
                    }
                }

                // If the tagged scene was removed from items after binding, openScene receives -1.
                fragment.openScene(index);
            }
        }
        catch (Exception e) {
            // Any exception from the lookup or from openScene is logged here and does not
            // propagate out of the click.
            Log.e("SceneListAdapter", "Failed to open scene", e);
        }
    }

    /**
     * Scene view holder.
     */
    public class SceneViewHolder extends RecyclerView.ViewHolder
            implements PopupListener, PopupCallback {

        @BindView(R.id.layout)
        public View layout;

        @BindView(R.id.image)
        public SimpleDraweeView image;

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.description)
        public TextView description;

        /**
         * Popup previewing the scene image.
         */
        public PreviewPopup popup;

        public SceneViewHolder(View v) {
            super(v);

            // Binding fills layout, image, title and description before any popup event can read
            // them.
            ButterKnife.bind(this, v);

            // One popup per holder, anchored on the whole row. This holder receives the popup's
            // events through the methods below.
            PopupBuilder builder = new PopupBuilder(itemView.getContext());
            builder.anchorView = itemView;
            builder.layoutRes = R.layout.item_popup_image;
            builder.listener = this;
            builder.callback = this;

            popup = new PreviewPopup(builder);

            // setup runs once per holder. A recycled holder keeps the same popup and picks up its
            // new scene through the row tag.
            popup.setup();
        }

        @Override
        public final void onViewInflated(
                String id,
                View view) {
        }

        @Override
        public final void onPopupShow(String id) {
            try {
                // Before the first bind the tag is null, and the method returns without loading an
                // image.
                StoryScene scene = (StoryScene) layout.getTag();

                if(scene == null) {
                    return;
                }

                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                // The image is looked up inside the popup's own contentView. Any exception here,
                // such as from a missing view, is ignored.
                SimpleDraweeView image = popup.contentView.findViewById(R.id.image);
                // The ratio is width to height, so a preview 300 pixels wide is drawn 200 pixels
                // tall.
                image.setAspectRatio(1.5f);
                image.setImageURI(scene.getImage());
            }
            catch(Exception e) {

            }
        }

        @Override
        public final void onPopupDismiss(String id) {
        }
    }
}
