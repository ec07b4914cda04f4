/*
 * Observer that serves two targets, picked by kind: 0 routes Boolean values to
 * CropOptionsPanelFragment.onRotateEnabledChanged, and any other kind routes Integer values to
 * FilterChainUndoManager.onGenerationChanged.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.Observer;

import com.zendania.android.photoeditor.state.FilterChainUndoManager;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;

    public ObserverDispatcher(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CropOptionsPanelFragment.onRotateEnabledChanged((CropOptionsPanelFragment) this.target, (Boolean) obj);
                return;
            // Every kind other than 0 lands here, so target must be a FilterChainUndoManager and
            // the values Integers, or the casts throw ClassCastException.
            default:
                FilterChainUndoManager.onGenerationChanged((FilterChainUndoManager) this.target, (Integer) obj);
                return;
        }
    }
}
