/*
 * Pager adapter that builds one banner fragment per entry in the banner list it was given. Each
 * page receives its banner model as a serialized argument, keyed by the model's class name.
 */
package app.pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zendania.android.model.library.LibraryBannerModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.BannerFragment;

import java.util.HashMap;
import java.util.List;

public final class LibraryBannerAdapter extends FragmentStateAdapter {
    public List<LibraryBannerModel> banners;
    public LibraryBannerAdapter(UserActivity activity, List<LibraryBannerModel> banners) {
        super(activity);
        new HashMap<>();
        this.banners = banners;
    }
    @Override
    @NonNull
    public final Fragment createFragment(int i) {
        LibraryBannerModel item = banners.get(i);
        Fragment fragment = new BannerFragment();
        Bundle bundle = new Bundle();
        // The receiving fragment has to read the argument back under this same class-name key.
        bundle.putSerializable(LibraryBannerModel.class.getName(), item);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public final int getItemCount() {
        // A null or empty list yields zero pages, so createFragment is never asked for a position.
        return banners != null && !banners.isEmpty() ? banners.size() : 0;
    }
}
