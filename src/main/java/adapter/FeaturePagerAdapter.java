/*
 * Feeds a ViewPager from a list of fragments given at construction: page n is fragments.get(n) and
 * the page count is the list's size, so list order is page order.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the premium feature carousel: one given fragment per page, in list order.
 */
public final class FeaturePagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments;

    public FeaturePagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // Only the page on screen is resumed; the pages kept beside it stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
