/*
 * Runnable that calls FilterOptionsFragment$3.scrollToPosition with the object and position
 * captured at construction, so the position is fixed when the task is created.
 */
package com.zendania.android.photoeditor;

public final class FilterPositionRunnable implements Runnable {
    public final FilterOptionsFragment$3 fragment;
    public final int position;

    public FilterPositionRunnable(FilterOptionsFragment$3 filterOptionsFragment$3, int position) {
        this.fragment = filterOptionsFragment$3;
        this.position = position;
    }

    public final void run() {
        FilterOptionsFragment$3.scrollToPosition(this.fragment, this.position);
    }
}
