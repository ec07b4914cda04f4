/*
 * Listens to app bar offset changes and keeps the latest state (expanded, collapsed or in between)
 * in a public field.
 */
package app.share;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarStateTracker implements AppBarLayout.OnOffsetChangedListener {
    /**
     * AppBar state tracker - to recognize EXPANDED, COLLAPSED and IDLE states
     */
    public static final int STATE_EXPANDED = 1;
    public static final int STATE_COLLAPSED = 2;
    public static final int STATE_IDLE = 3;
    public int mCurrentState = STATE_IDLE;
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // For example, with a scroll range of 200, an offset of 0 is expanded, -120 is idle and
        // -200 or beyond is collapsed.
        if (verticalOffset == 0) mCurrentState = STATE_EXPANDED;
        else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) mCurrentState = STATE_COLLAPSED;
        else mCurrentState = STATE_IDLE;
    }
}
