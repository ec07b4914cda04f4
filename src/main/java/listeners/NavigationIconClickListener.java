package listeners;

import com.lapism.searchview.SearchView;
import com.zendania.android.ui.base.SearchBaseFragment;

/**
 * The search bar's back arrow: goes back like the back key.
 */
public final class NavigationIconClickListener implements SearchView.OnNavigationIconClickListener {
    public final SearchBaseFragment fragment;

    public NavigationIconClickListener(SearchBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNavigationIconClick() {
        if (fragment.activity != null) {
            fragment.activity.onBackPressed();
        }
    }
}
