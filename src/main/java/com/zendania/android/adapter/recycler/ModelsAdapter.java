/*
 * Shows models in a paged item list and opens a ModelFragment for the tapped model, with a
 * shared-element image transition. onBindItem tags each row with its ModelModel and gives its
 * image, title and description transition names built from the model id. onClick reads the tag
 * back and commits a fragment transaction that maps the row's image to the name "avatar". Each
 * holder also has a long-press popup that shows the model's picture and logs an analytics event.
 * Click failures are logged; popup failures are ignored.
 */
package com.zendania.android.adapter.recycler;

import analytics.SystemPropertiesHelper;

import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseItemAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.model.ModelModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.ModelFragment;

import com.zendania.android.ui.anim.DetailsTransition;

import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;


import app.ui.NavigationActivity;

public final class ModelsAdapter extends BaseItemAdapter implements View.OnClickListener {
    public UserActivity activity;

    public ModelsAdapter(NavigationActivity activity) {
        // The activity must be a UserActivity; any other NavigationActivity makes this cast throw.
        this.activity = (UserActivity) activity;
        // Sets the pageSize inherited from BaseItemAdapter to 30.
        this.pageSize = 30;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        View v = SystemPropertiesHelper.inflateLayout(parent, R.layout.item_model, parent, false);
        return new ModelViewHolder(v);
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder holder, int i, Object item) {
        ModelViewHolder holder_ = (ModelViewHolder) holder;
        ModelModel item_ = (ModelModel) item;

        holder_.layout.setTag(item_);
        holder_.layout.setOnClickListener(this);

        // Names are unique per model, so only the tapped row's views take part in the transition.
        // For example, id 42 gives 42_avatar, 42_title and 42_description.
        holder_.image.setTransitionName(item_.getId() + "_avatar");
        holder_.title.setTransitionName(item_.getId() + "_title");
        holder_.description.setTransitionName(item_.getId() + "_description");

        holder_.image.setImageURI(item_.getImage());
        // The title must be non-null, since it is trimmed before display.
        holder_.title.setText(item_.getTitle().trim());

        if (item_.getDescription() != null && !item_.getDescription().trim().isEmpty()) {
            holder_.description.setText(item_.getDescription().trim());
            holder_.description.setVisibility(View.VISIBLE);
        } else
            holder_.description.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        try {
            // Views without a ModelModel tag are ignored.
            if (view.getTag() != null && view.getTag() instanceof ModelModel) {
                FirebaseAnalytics analytics = this.activity.getAnalytics();
                if (analytics != null) analytics.logEvent("models_item_click", null);

                ModelModel item = (ModelModel) view.getTag();
                FragmentActivity ctx = this.activity;
                int id = item.getId();

                Fragment model = new ModelFragment();

                Bundle args = new Bundle();
                args.putInt("modelId", id);
                // The fragment receives both the id under "modelId" and the whole model,
                // serialized under the ModelModel class name.
                args.putSerializable(ModelModel.class.getName(), item);
                model.setArguments(args);

                model.setSharedElementEnterTransition(new DetailsTransition());
                model.setSharedElementReturnTransition(new DetailsTransition());
                model.setEnterTransition(new DetailsTransition());

                // The fragment's simple class name serves as both its tag and its back-stack entry
                // name, so back returns to this list.
                String backStackName = model.getClass().getSimpleName();
                View shared = view.findViewById(R.id.image);
                FragmentManager manager = ctx.getSupportFragmentManager();
                FragmentTransaction tx = manager.beginTransaction();
                tx.replace(R.id.content, model, backStackName);
                tx.addToBackStack(backStackName);
                // The clicked row's image, whose transition name is <id>_avatar, is matched to the
                // name avatar in the new fragment.
                tx.addSharedElement(shared, "avatar");
                tx.commit();
            }
        } catch (Exception e) {
            Log.e("ModelsAdapter", "Failed to open model details", e);
        }
    }

    public class ModelViewHolder extends RecyclerView.ViewHolder implements PopupCallbacks, PopupDismissListener {
        public ImagePopup popup;

        @BindView(R.id.layout) public View layout;
        @BindView(R.id.image) public SimpleDraweeView image;
        @BindView(R.id.title) public TextView title;
        @BindView(R.id.description) public TextView description;

        public ModelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            final ImagePopupBuilder builder = new ImagePopupBuilder(itemView.getContext());
            // The popup is anchored to the whole row and inflates item_popup_image; this holder
            // receives its show and dismiss calls.
            builder.anchorView = itemView;
            builder.layoutResId = R.layout.item_popup_image;
            builder.callbacks = this;
            builder.dismissListener = this;

            this.popup = new ImagePopup(builder);
            this.popup.init();
        }

        @Override
        public void onPopupShow(final String key) {
            try {
                final ModelModel item = (ModelModel) this.layout.getTag();
                if (item == null) return;

                itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                final SimpleDraweeView image = this.popup.popupView.findViewById(R.id.image);
                // The popup image is made square (aspect ratio 1) and loads the same URI as the
                // row's image.
                image.setAspectRatio(1);
                image.setImageURI(item.getImage());

                FirebaseAnalytics analytics = activity.getAnalytics();
                if (analytics != null) analytics.logEvent("models_item_longpress", null);
            } catch (Exception ignored) {
            }
        }

        /**
         * There is nothing to release on dismiss, since the popup holds only an image.
         */
        @Override
        public void onPopupDismiss(String key) {
        }

        @Override
        public void onViewInflated(String key, View view) {
        }
    }
}
