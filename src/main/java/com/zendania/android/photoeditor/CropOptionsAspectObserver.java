/*
 * Forwards each LiveData value, cast to Float, to onRotationAngleChanged on the fragment given at
 * construction; a value of any other type fails the cast.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

public final class CropOptionsAspectObserver implements Observer {
    public final CropOptionsPanelFragment fragment;

    public CropOptionsAspectObserver(CropOptionsPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CropOptionsPanelFragment.onRotationAngleChanged(this.fragment, (Float) obj);
    }
}
