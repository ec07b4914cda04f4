package app.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.appsflyer.R;

public class NavigationActivity extends BaseActivity {
    /**
     * A null d counts as an empty back stack.
     */
    public final int getBackStackCount() {
        if (z0().d != null) {
            z0().d.size();
        }
        return z0().d != null ? z0().d.size() : 0;
    }

    /**
     * Unlike replaceFragment, no tag or back-stack name is given, so the fragment cannot be found
     * by tag.
     */
    public final void addFragment(BaseFragment baseFragment) {
        FragmentManager supportFragmentManager = z0();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.f(R.id.content, baseFragment, null);
        transaction.d(null);
        transaction.i();
    }

    public final void replaceFragment(Fragment fragment) {
        // Tag and back-stack name are the class simple name, so two instances of one class share a
        // tag.
        String simpleName = fragment.getClass().getSimpleName();
        FragmentManager supportFragmentManager = z0();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.f(R.id.content, fragment, simpleName);
        transaction.d(simpleName);
        transaction.i();
    }

    public final void replaceFragmentWithTransitions(BaseFragment baseFragment, @NonNull String tag, View postView, View dateView, View titleView, View layoutView) {
        FragmentManager supportFragmentManager = z0();
        BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
        transaction.f(R.id.content, baseFragment, tag);
        transaction.d(tag);
        transaction.c(postView, "post");
        transaction.c(dateView, "date");
        transaction.c(titleView, "title");
        transaction.c(layoutView, "layout");
        transaction.i();
    }

    @Override
    public void onBackPressed() {
        // With one entry or none, back finishes the activity instead of popping the last entry.
        if (getBackStackCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
