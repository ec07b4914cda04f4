/*
 * Consumer for texture blend mode choices: each BlendMode received goes, with the texture options
 * fragment and blend mode adapter captured at construction, to onBlendModeSelected; other object
 * types fail the cast.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;

public final class TextureBlendModeConsumer implements Consumer {
    public final TextureOptionsFragment fragment;
    public final BlendModeAdapter adapter;

    public TextureBlendModeConsumer(TextureOptionsFragment fragment, BlendModeAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object obj) {
        TextureOptionsFragment.onBlendModeSelected(this.fragment, this.adapter, (BlendMode) obj);
    }
}
