/*
 * Shows a bottom sheet of filter thumbnails for one picture, and turns a thumbnail click into a
 * PhotoFilterApplyCommand posted on the default EventBus instead of a callback to the host.
 * newInstance puts the picture URI and a height into the arguments, and onCreate copies them into
 * fields. onCreateDialog then builds a themed sheet that skips its collapsed state. onCreateView
 * inflates a black content view and applies the stored height once it has been laid out, and
 * onViewCreated wires the thumbnail RecyclerView to the filter list from FilterRepository.
 */
package com.zendania.android.photoeditor;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import app.decor.SpacingDecorator;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zendania.android.R;

import com.bumptech.glide.Glide;

import org.jetbrains.annotations.NotNull;

import androidx.core.view.ViewKt;

import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

public class FilterPickerBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Argument keys shared by newInstance and onCreate; if one side changes and the other does
     * not, onCreate reads null for the URI or 0 for the height.
     */
    private static final String ARG_HEIGHT = "height";
    private static final String ARG_PICTURE_URI = "pictureUri";
    private BottomSheetDialog dialog;
    /**
     * Comes from the arguments via getInt, so it is 0 when the key is absent.
     */
    private int height;
    private Uri pictureUri;

    /**
     * Sets the sheet content to the height given to newInstance. requestLayout asks for a new
     * layout pass so the view is measured again with that height.
     */
    private void setViewHeight(final View internalBottomSheet, final View parent) {
        internalBottomSheet.getLayoutParams().height = height;
        internalBottomSheet.requestLayout();
    }

    /**
     * Requires onCreate to have read a non-null URI argument, otherwise toString is called on
     * null; the adapter reads it through a method reference, so it sees the field at call time.
     */
    private String getPictureUriString() {
        return pictureUri.toString();
    }

    /**
     * The values go into the arguments bundle rather than fields, so they are still there when the
     * framework recreates the fragment and onCreate runs again.
     */
    public static FilterPickerBottomSheetDialogFragment newInstance(Uri pictureUri, int height) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(ARG_PICTURE_URI, pictureUri);
        arguments.putInt(ARG_HEIGHT, height);
        final FilterPickerBottomSheetDialogFragment fragment = new FilterPickerBottomSheetDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Supplies no extras, so view models made through the default factory get no arguments or
     * saved-state data from this fragment.
     */
    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so the fields are set before onCreateDialog and onCreateView, which the
        // lifecycle calls later.
        pictureUri = requireArguments().getParcelable(ARG_PICTURE_URI);
        height = requireArguments().getInt(ARG_HEIGHT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // Must come before super.onCreateDialog, because the dialog takes its theme from getTheme
        // when it is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Design_BottomSheetDialog);
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        this.dialog = bottomSheetDialog;
        // Once expanded, the sheet goes straight to hidden when dragged down instead of stopping
        // at the collapsed peek height.
        bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_editor_filter_options, container, false);
        view.setBackgroundColor(0xFF000000);
        // doOnLayout runs the block once, after the next layout or at once if the view is already
        // laid out; Unit.INSTANCE is the return value the Kotlin function type expects.
        ViewKt.doOnLayout(view, parent -> {
            setViewHeight(view, parent);
            return Unit.INSTANCE;
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerThumbs);
        // Passes the thumb spacing dimension as the first amount and 0 as the second.
        SpacingDecorator.addSpacing(recyclerView, getResources().getDimensionPixelSize(R.dimen.photo_editor_filter_thumb_spacing), 0);
        // Receives a URI-string supplier, a Glide manager tied to this fragment's lifecycle, the
        // click listener, and null for the last argument.
        final ImageFilterThumbAdapter2 adapter = new ImageFilterThumbAdapter2(
                this::getPictureUriString,
                Glide.with(this),
                new ImageFilterThumbAdapter2.Listener() {
                    @Override
                    public void onItemClick(int position, PhotoFilterItem photoFilterItem) {
                        // The position is not used; whatever is subscribed to
                        // PhotoFilterApplyCommand on the default bus receives the clicked item.
                        EventBus.getDefault().post(new PhotoFilterApplyCommand(photoFilterItem));
                    }
                },
                null
        );
        adapter.setAdjustmentEnabled(false);
        // Both arguments come from the same FilterRepository.getInstance call with the app
        // resources: first its filter list, then the repository itself.
        adapter.setItems(FilterRepository.getInstance(requireContext().getResources()).getPhotoFilters(), FilterRepository.getInstance(requireContext().getResources()));
        recyclerView.setAdapter(adapter);
    }

    // Entry points used by the listener classes

    static String getPictureUriString(FilterPickerBottomSheetDialogFragment fragment) {
        return fragment.getPictureUriString();
    }

    static void setViewHeight(FilterPickerBottomSheetDialogFragment fragment, View internalBottomSheet, View parent) {
        fragment.setViewHeight(internalBottomSheet, parent);
    }
}
