/*
 * Callback that receives a saved image's path together with a response code.
 */
package com.zendania.android.util.interfaces;

public interface OnImageSavedListener {
    void onImageSaved(String path, int responseCode);
}
