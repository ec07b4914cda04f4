/*
 * Stand-in for chrisbanes PhotoView (not served by Maven): a small working replacement, called
 * members only.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

/** Told of a single tap on the view, in view coordinates. */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
