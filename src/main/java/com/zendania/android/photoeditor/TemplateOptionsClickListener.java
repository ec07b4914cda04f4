/*
 * Sends each click to TemplateOptionsFragment.handleGoClick with the fragment captured at
 * construction and the clicked view.
 */
package com.zendania.android.photoeditor;

import android.view.View;

public final class TemplateOptionsClickListener implements View.OnClickListener {
    public final TemplateOptionsFragment fragment;

    public TemplateOptionsClickListener(TemplateOptionsFragment templateOptionsFragment) {
        this.fragment = templateOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        TemplateOptionsFragment.handleGoClick(this.fragment, view);
    }
}
