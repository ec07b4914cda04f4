/*
 * Shows the app's photos in a list and lets the back button leave. The photos come from the
 * activity's navigation helper when it already holds them; otherwise PickerCallback stores the
 * fetched list in that helper and then shows it. setLoadingState decides between the two.
 * onViewCreated calls it only for an empty adapter, and onRefresh calls it after dropping the
 * cached photos. Because the helper is reached through the activity, PhotoSearchFragment reads the
 * same cached photos.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.library.listeners.GalleryPhotoClickAdapter;
import app.view.DisplayHelper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.base.RecyclerBaseFragment;

import data.ResponseModel;

import java.util.List;

/**
 * The card maker's photo picker, opened from the settings: the app's photos, of which the one
 * tapped opens the card templates (a pro photo asks a free user to subscribe first).
 */
public class PhotoPickerFragment extends RecyclerBaseFragment<PhotoModel, PhotoGalleryAdapter> {

    /**
     * Loads all photos into the navigation helper and the picker.
     */
    public final class PickerCallback extends DataLoadCallback {
        public PickerCallback() {
            super(PhotoModel.class);
        }

        @Override
        public List<PhotoModel> filterItems(List<PhotoModel> result, ResponseModel responseModel) {
            // Storing the full result here lets a later setLoadingState find the helper loaded and
            // fill the adapter with no request. The list is returned unfiltered.
            activity.getNavigationHelper().setPhotos(result);
            return result;
        }
    }

    @Override
    public final PhotoGalleryAdapter createAdapter() {
        return new GalleryPhotoClickAdapter(activity);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_picker, container, false);
    }

    @Override
    public final ViewGroup getEmptyViewContainer() {
        return requireView().findViewById(R.id.emptyLayout);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.back).setOnClickListener(v -> onBackClick());
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("photo_picker_show", null);
        }
        // A list that already holds photos is left as it is, so only an empty adapter starts a
        // load with the progress bar.
        if (adapter.isEmpty()) {
            setLoadingState(RecyclerBaseFragment.LoadingState.PROGRESS_BAR);
        }
    }

    @Override
    public final void onRefresh() {
        // The helper is released before setLoadingState runs, because setLoadingState reads
        // isLoaded to choose between the cached photos and a new request.
        activity.getNavigationHelper().release();
        adapter.clear();
        adapter.allLoaded = false;
        setLoadingState(RecyclerBaseFragment.LoadingState.SWIPE_REFRESH);
    }

    @Override
    public final void setLoadingState(RecyclerBaseFragment.LoadingState state) {
        // With photos cached, the swipe spinner is stopped and the cached list is shown at once.
        // The empty view appears only when that list has no items.
        if (activity.getNavigationHelper().isLoaded()) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            adapter.setItems(activity.getNavigationHelper().getPhotos());
            if (adapter.isEmpty()) {
                emptyViewHelper.showEmpty();
            }
            return;
        }
        // For any state other than the two checked below, progressView stays null and the request
        // runs without an indicator.
        View progressView = null;
        if (state == RecyclerBaseFragment.LoadingState.PROGRESS_BAR) {
            progressView = progress;
        } else if (state == RecyclerBaseFragment.LoadingState.SWIPE_REFRESH) {
            progressView = swipeRefreshLayout;
        }
        DisplayHelper.photosRequest(null).setProgressView(progressView).execute(new PickerCallback());
    }

    public void onBackClick() {
        activity.onBackPressed();
    }
}
