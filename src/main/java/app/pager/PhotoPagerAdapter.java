/*
 * Pager adapter for photo pages. With a non-empty photo list it makes one page per photo;
 * otherwise it shows a single page that carries only the stored photo id. Every fragment it
 * creates is also kept in a map keyed by page position.
 */
package app.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.fragment.PhotoFragment;

import java.util.HashMap;
import java.util.List;

public final class PhotoPagerAdapter extends FragmentStateAdapter {
    public int photoId;
    public List<PhotoModel> photos;
    public HashMap fragments = new HashMap();
    public PhotoPagerAdapter(Fragment fragment, List<PhotoModel> photos, int photoId) {
        super(fragment);
        this.photos = photos;
        this.photoId = photoId;
    }
    @Override
    @NonNull
    public final Fragment createFragment(int i) {
        Fragment fragment;
        // Each page carries both the photo's id and the whole model, so the fragment can start
        // without a lookup.
        if (photos != null && !photos.isEmpty()) {
            int id = photos.get(i).getId();
            PhotoModel item = photos.get(i);
            fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("photoId", id);
            bundle.putSerializable(PhotoModel.class.getName(), item);
            fragment.setArguments(bundle);
        } else {
            int photoId = this.photoId;
            fragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("photoId", photoId);
            fragment.setArguments(bundle);
        }
        // A later fragment for the same position replaces the earlier one in the map.
        fragments.put(i, fragment);
        return fragment;
    }
    @Override
    public final int getItemCount() {
        // Returns 1 rather than 0 when there are no photos, so the id-only page still exists.
        return photos != null && !photos.isEmpty() ? photos.size() : 1;
    }
}
