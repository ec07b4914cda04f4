/*
 * Lists post categories as tappable tags. Each row shows the category name and image, and its tag
 * view carries its PostCategoryModel. onClick reads that model back and passes it to the
 * OnTagSelectedListener. Both binding and clicking swallow any exception, so a failing item shows
 * partly filled or does nothing when tapped.
 */
package com.zendania.android.adapter.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.model.PostCategoryModel;
import com.zendania.android.ui.UserActivity;

import adapters.BaseItemAdapter;

public class PostTagAdapter extends BaseItemAdapter<PostCategoryModel, PostTagAdapter.ViewHolder>
        implements View.OnClickListener {

    private UserActivity activity;
    private OnTagSelectedListener selectedListener;

    public PostTagAdapter(Activity activity) {
        this.activity = (UserActivity) activity;
    }

    @Override
    public void onBindItem(ViewHolder holder, final int position, final PostCategoryModel item) {
        try {
            // onClick casts this tag back to PostCategoryModel, so both must keep the same type.
            // Only the tag TextView gets the listener, not the whole row.
            holder.tag.setTag(item);
            holder.tag.setOnClickListener(this);

            holder.tag.setText(item.getName());
            holder.image.setImageURI(item.getImage());
        } catch (Exception ignore) {
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag_post, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onClick(View v) {
        try {
            // A null tag makes getId throw, and a tag of another type fails the cast; the catch
            // absorbs both, so the tap does nothing.
            final PostCategoryModel tagModel = (PostCategoryModel) v.getTag();

            // Categories with an id of 0 or below never reach the listener, and a null listener
            // also makes the tap do nothing.
            if (tagModel.getId() > 0) {
                if (selectedListener != null) {
                    selectedListener.onTagSelected(tagModel);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Replaces any earlier listener; null stops taps from being reported.
     */
    public void setSelectedListener(OnTagSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface OnTagSelectedListener {
        void onTagSelected(PostCategoryModel tagModel);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout)
        View layout;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.image)
        SimpleDraweeView image;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
