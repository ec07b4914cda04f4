/*
 * Shows models in a horizontal item list and opens a ModelFragment for the tapped model through
 * the activity's replaceFragment, with no shared-element transition. onBindItem tags each row with
 * its ModelModel, which onClick and the long-press popup read back. When the list holds exactly
 * one model, that row is stretched to full width with side padding. Popup failures are ignored,
 * and so are click failures that happen after the click event is logged.
 */
package com.zendania.android.adapter.recycler;

import analytics.SystemPropertiesHelper;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

import popup.ImagePopup;
import popup.ImagePopupBuilder;
import popup.PopupCallbacks;
import popup.PopupDismissListener;

import app.ui.NavigationActivity;

import app.share.IntentHelper;

public final class ModelsListAdapter extends BaseItemAdapter implements View.OnClickListener {
    public UserActivity activity;

    public ModelsListAdapter(UserActivity activity) {
        this.activity = activity;
        IntentHelper.getScreenWidth(this.activity);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        View v = SystemPropertiesHelper.inflateLayout(parent, R.layout.item_model_horizontal, parent, false);
        return new ModelViewHolder(v);
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder holder, int i, Object item) {
        ModelViewHolder holder_ = (ModelViewHolder) holder;
        ModelModel item_ = (ModelModel) item;

        holder_.layout.setTag(item_);
        holder_.layout.setOnClickListener(this);

        // Only the image gets a transition name; for example, id 7 gives 7_model.
        holder_.image.setTransitionName(item_.getId() + "_model");
        holder_.image.setImageURI(item_.getImage());
        // The title must be non-null, since it is trimmed before display.
        holder_.title.setText(item_.getTitle().trim());

        // A null, empty or whitespace-only description hides the view.
        if (item_.getDescription() != null && !item_.getDescription().trim().isEmpty()) {
            holder_.description.setText(item_.getDescription().trim());
            holder_.description.setVisibility(View.VISIBLE);
        } else
            holder_.description.setVisibility(View.GONE);

        // a single model fills the whole width
        if (this.getDataCount() == 1) {
            // With one item, the row's width becomes MATCH_PARENT and both side paddings take the
            // size_40 dimension. The params are then reassigned and a layout requested so the new
            // width applies.
            ViewGroup.LayoutParams params = holder_.layout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder_.layout.setPadding(this.activity.getResources().getDimensionPixelOffset(R.dimen.size_40), 0, this.activity.getResources().getDimensionPixelOffset(R.dimen.size_40), 0);
            holder_.layout.setLayoutParams(params);
            holder_.layout.requestLayout();
        }
    }

    @Override
    public void onClick(View view) {
        // Views without a ModelModel tag are ignored; the click event is logged before the
        // fragment is built.
        if (view.getTag() != null && view.getTag() instanceof ModelModel) {
            FirebaseAnalytics analytics = this.activity.getAnalytics();
            if (analytics != null) analytics.logEvent("photo_model_click", null);

            try {
                ModelModel item = (ModelModel) view.getTag();
                NavigationActivity ctx = this.activity;
                int id = item.getId();

                Fragment frag = new ModelFragment();

                Bundle args = new Bundle();
                args.putInt("modelId", id);
                // The fragment gets the id under modelId and the serialized model under the
                // ModelModel class name.
                args.putSerializable(ModelModel.class.getName(), item);
                frag.setArguments(args);

                // Navigation is left to the activity's replaceFragment.
                ctx.replaceFragment(frag);
            } catch (Exception ignore) {
            }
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
            // The popup is anchored to the whole row, inflates item_popup_image and routes show
            // and dismiss calls back to this holder.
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
                // Shows a square preview loaded from the same URI as the row's image, then logs
                // the long click.
                image.setAspectRatio(1);
                image.setImageURI(item.getImage());

                FirebaseAnalytics analytics = activity.getAnalytics();
                if (analytics != null) analytics.logEvent("photo_model_longclick", null);
            } catch (Exception ignored) {
            }
        }

        /**
         * There is nothing to stop on dismiss, since the popup only shows an image.
         */
        @Override
        public void onPopupDismiss(String key) {
        }

        @Override
        public void onViewInflated(String key, View view) {
        }
    }
}
