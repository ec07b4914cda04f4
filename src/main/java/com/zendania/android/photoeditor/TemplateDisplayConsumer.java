/*
 * Consumer that casts the supplied value to ImageBinding and applies it to the captured fragment
 * through TemplateDisplayFragment.applyBinding.
 */
package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import bindings.ImageBinding;

public final class TemplateDisplayConsumer implements Consumer {
    public final TemplateDisplayFragment fragment;

    public TemplateDisplayConsumer(TemplateDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object imageBinding) {
        TemplateDisplayFragment.applyBinding(this.fragment, (ImageBinding) imageBinding);
    }
}
