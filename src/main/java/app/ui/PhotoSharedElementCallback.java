/*
 * During a shared-element transition, maps the first requested name to the image view inside the
 * gallery item at the fragment's photoIndex, so the animation uses that photo.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.SharedElementCallback;

import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment;

import java.util.List;
import java.util.Map;

public final class PhotoSharedElementCallback extends SharedElementCallback {
    public final PhotoRecyclerBaseFragment photoFragment;

    public PhotoSharedElementCallback(PhotoRecyclerBaseFragment photoFragment) {
        super();
        this.photoFragment = photoFragment;
    }

    @Override
    public final void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        try {
            // When no holder is bound at that position, or it is not a PhotoViewHolder, the map is
            // left unchanged. Any Exception, such as one from an empty names list, is ignored in
            // the same way.
            RecyclerView.ViewHolder viewHolder = photoFragment.recyclerView.findViewHolderForAdapterPosition(photoFragment.photoIndex);
            if (viewHolder instanceof PhotoGalleryAdapter.PhotoViewHolder) {
                View view = viewHolder.itemView.findViewById(R.id.image);
                sharedElements.put(names.get(0), view);
            }
        } catch (Exception exception) {

        }
    }
}
