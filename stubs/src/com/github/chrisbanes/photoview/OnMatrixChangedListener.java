/*
 * Stand-in for chrisbanes PhotoView (not served by Maven): a small working replacement, called
 * members only.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/** Told the displayed rectangle of the image whenever its matrix changes. */
public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
