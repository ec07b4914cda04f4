/*
 * Consumer for gradient blend mode choices: each BlendMode received goes, with the fragment and
 * blend mode adapter captured at construction, to onBlendModeSelected; a value of another type
 * fails the cast.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import com.zendania.android.photoeditor.process.BlendMode;
import com.zendania.android.photoeditor.widget.BlendModeAdapter;

public final class GradientBlendModeConsumer implements Consumer {
    public final GradientOptionsFragment fragment;
    public final BlendModeAdapter adapter;

    public GradientBlendModeConsumer(GradientOptionsFragment fragment, BlendModeAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object obj) {
        GradientOptionsFragment.onBlendModeSelected(this.fragment, this.adapter, (BlendMode) obj);
    }
}
