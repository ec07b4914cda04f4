/*
 * Passes each observed value, cast to Boolean, to onAdjustModeChanged together with the texture
 * options fragment captured at construction.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class TextureEnabledObserver implements Observer {
    public final TextureOptionsFragment fragment;

    public TextureEnabledObserver(TextureOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        TextureOptionsFragment.onAdjustModeChanged(this.fragment, (Boolean) obj);
    }
}
