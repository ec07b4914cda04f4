/*
 * Routes a click by kind. Kind 0 treats the fragment as a CardResultFragment and calls back
 * navigation on its UserActivity; every other kind hands the view to
 * ScratchesOptionsFragment.onViewClick.
 */
package app.cardeditor.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.BaseFragment;

import com.zendania.android.cardeditor.ui.CardResultFragment;
import com.zendania.android.photoeditor.ScratchesOptionsFragment;
import com.zendania.android.ui.UserActivity;

public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final Fragment fragment;

    public NavigationClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The casts assume the fragment and activity types match kind, and a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                BaseFragment resultFragment = (CardResultFragment) fragment;
                ((UserActivity) resultFragment.activity).onBackPressed();
                return;
            }
            default:
                ScratchesOptionsFragment.onViewClick((ScratchesOptionsFragment)fragment, v);
                return;
        }
    }
}
