package com.zendania.android.photoeditor;

import androidx.core.util.Consumer;
import android.view.View;


public final class FilterPickerViewConsumer implements Consumer {

    public final FilterPickerBottomSheetDialogFragment fragment;

    public final View view;

    /**
     * The first view is fixed when the consumer is made; the second arrives with each call, and
     * both go to setViewHeight.
     */
    public FilterPickerViewConsumer(FilterPickerBottomSheetDialogFragment filterPickerBottomSheetDialogFragment, View view) {
        this.fragment = filterPickerBottomSheetDialogFragment;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        FilterPickerBottomSheetDialogFragment.setViewHeight(this.fragment, this.view, (View) obj);
    }
}
