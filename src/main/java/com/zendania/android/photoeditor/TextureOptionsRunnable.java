package com.zendania.android.photoeditor;

/**
 * Calls scrollToPosition with the index captured at construction when run.
 */
public final class TextureOptionsRunnable implements Runnable {
    public final /* synthetic */ TextureOptionsFragment fragment;
    public final /* synthetic */ int index;

    public /* synthetic */ TextureOptionsRunnable(TextureOptionsFragment textureOptionsFragment, int index) {
        this.fragment = textureOptionsFragment;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextureOptionsFragment.scrollToPosition(this.fragment, this.index);
    }
}
