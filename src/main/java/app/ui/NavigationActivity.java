/*
 * Activity that shows fragments in R.id.content. Each of its navigation methods replaces the
 * current fragment and pushes that transaction onto the back stack. getBackStackCount drives both
 * the back-press rule here and BaseFragment's choice of whether to wire a toolbar back arrow.
 */
package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zendania.android.R;

public class NavigationActivity extends BaseActivity {
    /**
     * The number of entries on the fragment back stack.
     */
    public final int getBackStackCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * This transaction has no tag and a null back-stack name, unlike replaceFragment, which uses
     * the fragment's simple class name for both.
     */
    public final void addFragment(BaseFragment baseFragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content, baseFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void replaceFragment(Fragment fragment) {
        String simpleName = fragment.getClass().getSimpleName();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment, simpleName);
        transaction.addToBackStack(simpleName);
        transaction.commit();
    }

    public final void replaceFragmentWithTransitions(BaseFragment baseFragment, @NonNull String tag, View postView, View dateView, View titleView, View layoutView) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content, baseFragment, tag);
        transaction.addToBackStack(tag);
        // Each view is matched to the element with the same transition name in the incoming
        // fragment, so that fragment must use "post", "date", "title" and "layout".
        transaction.addSharedElement(postView, "post");
        transaction.addSharedElement(dateView, "date");
        transaction.addSharedElement(titleView, "title");
        transaction.addSharedElement(layoutView, "layout");
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With one entry or none, the activity finishes rather than popping to an empty container;
        // with three entries, one back press pops to two.
        if (getBackStackCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
