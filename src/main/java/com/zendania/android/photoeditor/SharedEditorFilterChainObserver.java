/*
 * Hands each FilterChain emission to SharedPhotoEditorViewModel2.onFilterChainChanged, together
 * with the view model captured at construction, so that view model reacts to every chain the
 * observer receives.
 */
package com.zendania.android.photoeditor;

import com.zendania.android.photoeditor.state.FilterChain;

public final class SharedEditorFilterChainObserver implements androidx.lifecycle.Observer {

    public final SharedPhotoEditorViewModel2 viewModel;

    public SharedEditorFilterChainObserver(SharedPhotoEditorViewModel2 sharedPhotoEditorViewModel2) {
        this.viewModel = sharedPhotoEditorViewModel2;
    }

    @Override
    public final void onChanged(Object obj) {
        SharedPhotoEditorViewModel2.onFilterChainChanged(this.viewModel, (FilterChain) obj);
    }
}
