/*
 * Callback with separate notifications for a reveal reaching its expanded and collapsed states.
 */
package com.zendania.android.util.interfaces;

public interface OnRevealAnimationListener {
    void onRevealExpanded();
    void onRevealCollapsed();
}
