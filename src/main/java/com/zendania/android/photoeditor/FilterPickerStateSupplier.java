package com.zendania.android.photoeditor;

import functional.CameraControllerSupplier;

/**
 * Each get() call asks the fragment afresh through supplyState; nothing is cached between calls.
 */
public final class FilterPickerStateSupplier implements CameraControllerSupplier {

    public final FilterPickerBottomSheetDialogFragment fragment;

    public FilterPickerStateSupplier(FilterPickerBottomSheetDialogFragment filterPickerBottomSheetDialogFragment) {
        this.fragment = filterPickerBottomSheetDialogFragment;
    }

    @Override // functional.CameraControllerSupplier
    public final Object get() {
        return FilterPickerBottomSheetDialogFragment.supplyState(this.fragment);
    }
}
