/*
 * Records which photo a photo-change event points to and, when one is found, prepares the next
 * view for a shared-element return. onChangePhotoTransition stores the photo's adapter position in
 * photoIndex. onViewCreated reads it after the base list setup to postpone the enter transition,
 * set the app bar, and attach a layout listener and an exit callback, both of which receive this
 * fragment. A photoIndex of -1 leaves the view set up as a plain list.
 */
package com.zendania.android.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.ui.PhotoLayoutChangeListener;
import app.ui.PhotoSharedElementCallback;

import events.PhotoChangeEvent;

import com.zendania.android.model.PhotoModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapters.BaseItemAdapter;

public abstract class PhotoRecyclerBaseFragment<T, A extends BaseItemAdapter<T, ?>> extends RecyclerBaseFragment<T, A> {

    /**
     * Adapter position of the photo from the last event, or -1 when the last event matched no
     * item.
     */
    public int photoIndex = -1;

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePhotoTransition(PhotoChangeEvent photoEvent) {
        try {
            BaseItemAdapter currentAdapter = adapter;
            PhotoModel photo = photoEvent.photo;
            // Position of the photo in the adapter, compared by identity.
            int index = -1;
            for (int i = 0; i < currentAdapter.items.size(); i++) {
                if (currentAdapter.items.get(i) == photo) {
                    index = i;
                    break;
                }
            }
            photoIndex = index;
        } catch (Exception e) {
            // Any failure here, such as a null adapter, counts as no match.
            photoIndex = -1;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (photoIndex >= 0) {
            // The enter transition stays postponed until startPostponedEnterTransition is called
            // on this fragment.
            postponeEnterTransition();
            try {
                int span = 4;
                // Positions 0 to 3 keep the app bar expanded and later ones collapse it; with
                // photoIndex 5, 5 < 4 is false.
                appBarLayout.setExpanded(photoIndex < span);
            } catch (Exception ignored) {
            }
            if (recyclerView != null) {
                recyclerView.addOnLayoutChangeListener(new PhotoLayoutChangeListener(this));
            }
            setExitSharedElementCallback(new PhotoSharedElementCallback(this));
        }
    }
}
