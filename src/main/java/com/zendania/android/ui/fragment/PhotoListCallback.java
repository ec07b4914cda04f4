/*
 * Adapts the base fragment's data-load callback to PhotoListFragment: loaded photos go through the
 * fragment's mode filter, and the title is refreshed once loading finishes.
 */
package com.zendania.android.ui.fragment;

import com.zendania.android.adapter.recycler.PhotoGalleryAdapter;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.ui.base.RecyclerBaseFragment;

import java.util.List;

import data.ResponseModel;

public final class PhotoListCallback extends RecyclerBaseFragment<PhotoModel, PhotoGalleryAdapter>.DataLoadCallback
{
	public final PhotoListFragment listFragment;

	public PhotoListCallback(PhotoListFragment fragment, Class responseClass)
	{
		// DataLoadCallback is an inner class, so its constructor must be invoked on a fragment
		// instance.
		fragment.super(responseClass);
		listFragment = fragment;
	}

	@Override
	public final void onDataLoaded()
	{
		listFragment.updateTitle();
	}

	@Override
	public final List<PhotoModel> filterItems(List<PhotoModel> models, ResponseModel response)
	{
		return listFragment.filterPhotos(models);
	}
}
