/*
 * Defers a call to TextureOptionsFragment.scrollToPosition with a fixed index, so the scroll can
 * be posted and run later.
 */
package com.zendania.android.photoeditor;

public final class TextureOptionsRunnable implements Runnable {
    public final TextureOptionsFragment fragment;
    public final int index;

    public TextureOptionsRunnable(TextureOptionsFragment textureOptionsFragment, int index) {
        this.fragment = textureOptionsFragment;
        this.index = index;
    }

    @Override
    public final void run() {
        TextureOptionsFragment.scrollToPosition(this.fragment, this.index);
    }
}
