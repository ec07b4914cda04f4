/*
 * Shows a single library banner image and opens the banner's action link when it is tapped. The
 * LibraryBannerModel arrives in the fragment arguments, keyed by its class name, and is read in
 * onCreateView. onViewCreated then loads the model's image URL. BannerFragment_ViewBinding sets
 * image and routes taps to onBannerClick.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;
import com.zendania.android.model.library.LibraryBannerModel;
import com.zendania.android.ui.UserActivity;

import app.ui.BaseFragment;

import app.share.IntentHelper;

public class BannerFragment extends BaseFragment<UserActivity>
{
	@BindView(R.id.image)
	public SimpleDraweeView image;

	public LibraryBannerModel bannerModel;

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		if (args != null)
		{
			// The key is the model's fully qualified class name, so whoever creates this fragment
			// must store the model under the same key.
			bannerModel = (LibraryBannerModel) args.getSerializable(LibraryBannerModel.class.getName());
		}

		return inflater.inflate(R.layout.item_library_banner, container, false);
	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// bannerModel is read in onCreateView, which the framework calls before this method.
		image.setImageURI(bannerModel.getImgUrl());
	}

	@OnClick
	public void onBannerClick(View view)
	{
		// When there is no model or no action link, a tap does nothing.
		if (bannerModel != null && bannerModel.getActionUrl() != null)
		{
			IntentHelper.openCustomTab(activity, bannerModel.getActionUrl());
		}
	}
}
