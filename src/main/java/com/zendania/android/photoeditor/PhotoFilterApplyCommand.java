package com.zendania.android.photoeditor;

/**
 * Posted on the default EventBus when a filter is picked in FilterPickerBottomSheetDialogFragment.
 */
public class PhotoFilterApplyCommand {

    public final PhotoFilterItem photoFilterItem;

    public PhotoFilterApplyCommand(PhotoFilterItem photoFilterItem) {
        this.photoFilterItem = photoFilterItem;
    }
}
