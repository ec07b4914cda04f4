package com.zendania.android.photoeditor;

import java.util.function.Supplier;


/**
 * Each get() call asks the fragment afresh through getPictureUriString; nothing is cached between
 * calls.
 */
public final class FilterPickerStateSupplier implements Supplier {

    public final FilterPickerBottomSheetDialogFragment fragment;

    public FilterPickerStateSupplier(FilterPickerBottomSheetDialogFragment filterPickerBottomSheetDialogFragment) {
        this.fragment = filterPickerBottomSheetDialogFragment;
    }

    @Override
    public final Object get() {
        return FilterPickerBottomSheetDialogFragment.getPictureUriString(this.fragment);
    }
}
