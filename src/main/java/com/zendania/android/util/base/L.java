/*
 * Writes debug messages under one shared tag; a null message is logged as "null".
 */
package com.zendania.android.util.base;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class L {
    public static final String TAG = "Nymf";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
