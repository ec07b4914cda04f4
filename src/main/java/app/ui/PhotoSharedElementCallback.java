package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b1.h0_2;

import com.appsflyer.R;
import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.ui.base.PhotoRecyclerBaseFragment;

import java.util.ArrayList;

import q0.b_2;

public final class PhotoSharedElementCallback extends h0_2 {
    public final PhotoRecyclerBaseFragment photoFragment;

    public PhotoSharedElementCallback(PhotoRecyclerBaseFragment photoFragment) {
        super();
        this.photoFragment = photoFragment;
    }

    @Override
    public final void a(b_2 sharedElements, ArrayList names) {
        try {
            RecyclerView.ViewHolder viewHolder = photoFragment.recyclerView.F(photoFragment.photoIndex);
            if (viewHolder instanceof PhotoGalleryAdapter.PhotoViewHolder) {
                View view = viewHolder.itemView.findViewById(R.id.image);
                sharedElements.put((String) names.get(0), view);
            }
        } catch (Exception exception) {

        }
    }
}
