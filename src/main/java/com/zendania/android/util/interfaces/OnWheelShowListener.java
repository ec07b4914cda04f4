/*
 * Callback for a wheel being shown, passing any number of integer arguments.
 */
package com.zendania.android.util.interfaces;

public interface OnWheelShowListener {
    void onWheelShow(int... args);
}
