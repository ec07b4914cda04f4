/*
 * Binds the banner layout's image view to BannerFragment.image and forwards its clicks to
 * onBannerClick. unbind clears both the field and the listener, and it can do so only once.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendania.android.R;

public class BannerFragment_ViewBinding implements Unbinder
{
	public BannerFragment target;

	public BannerFragment_ViewBinding(BannerFragment target, View source)
	{
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onBannerClick'");
		// castView checks that the view is a SimpleDraweeView before the view is stored in the
		// fragment.
		target.image = Utils.castView(view, R.id.image, "field 'image'", SimpleDraweeView.class);
		imageView = view;
		view.setOnClickListener(new OnBannerClickListener(target));
	}

	@Override
	public final void unbind()
	{
		// A local copy is kept because target is nulled before the fragment's image field is
		// cleared.
		BannerFragment view = target;
		if (view == null)
			throw new IllegalStateException("Bindings already cleared.");

		target = null;


		view.image = null;

		imageView.setOnClickListener(null);
		imageView = null;
	}


	public View imageView;
}
