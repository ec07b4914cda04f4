/*
 * Holds the color band chosen in the HSV panel as LiveData, starting at RED; didSelectBand
 * replaces it and getSelectedBand exposes it without setters.
 */
package com.zendania.android.photoeditor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zendania.android.photoeditor.process.MultiBandColor;

public class HsvPanelViewModel extends ViewModel {
    private final MutableLiveData<MultiBandColor> selectedBand = new MutableLiveData<>(MultiBandColor.RED);

    public void didSelectBand(MultiBandColor multiBandColor) {
        selectedBand.setValue(multiBandColor);
    }

    public LiveData<MultiBandColor> getSelectedBand() {
        return selectedBand;
    }
}
