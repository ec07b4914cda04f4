package com.zendania.android.photoeditor;

import android.view.View;

import functional.Consumer2;

public final class FilterPickerViewConsumer implements Consumer2 {

    public final FilterPickerBottomSheetDialogFragment fragment;

    public final View view;

    /**
     * The first view is fixed when the consumer is made; the second arrives with each call, and
     * both go to handleFilterView.
     */
    public FilterPickerViewConsumer(FilterPickerBottomSheetDialogFragment filterPickerBottomSheetDialogFragment, View view) {
        this.fragment = filterPickerBottomSheetDialogFragment;
        this.view = view;
    }

    @Override // functional.Consumer2
    public final void accept(Object obj) {
        FilterPickerBottomSheetDialogFragment.handleFilterView(this.fragment, this.view, (View) obj);
    }
}
