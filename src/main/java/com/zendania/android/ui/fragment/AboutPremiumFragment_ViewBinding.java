/*
 * Connects the eight clickable views of the premium layout to AboutPremiumFragment's handlers and
 * detaches them again later. The constructor finds each id in the inflated tree, stores the view
 * in a field, and installs a listener that forwards to the matching handler. unbind undoes this
 * exactly once. The stored fields are the only way unbind can reach the views after construction.
 */
package com.zendania.android.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class AboutPremiumFragment_ViewBinding implements Unbinder
{
	public AboutPremiumFragment target;

	public AboutPremiumFragment_ViewBinding(AboutPremiumFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView fails when the id is absent from the layout; the description names the
		// handler so the error message shows what could not be bound.
		view = Utils.findRequiredView(source, R.id.button1, "method 'onButton1Click'");
		button1 = view;
		view.setOnClickListener(new OnButton1ClickListener(target));

		view = Utils.findRequiredView(source, R.id.button2, "method 'onButton2Click'");
		button2 = view;
		view.setOnClickListener(new OnButton2ClickListener(target));

		view = Utils.findRequiredView(source, R.id.button3, "method 'onButton3Click'");
		button3 = view;
		view.setOnClickListener(new OnButton3ClickListener(target));

		view = Utils.findRequiredView(source, R.id.button4, "method 'onButton4Click'");
		button4 = view;
		view.setOnClickListener(new OnButton4ClickListener(target));

		view = Utils.findRequiredView(source, R.id.button5, "method 'onButton5Click'");
		button5 = view;
		view.setOnClickListener(new OnButton5ClickListener(target));

		view = Utils.findRequiredView(source, R.id.buttonSupport, "method 'onSupportClick'");
		buttonSupport = view;
		view.setOnClickListener(new OnSupportClickListener(target));

		view = Utils.findRequiredView(source, R.id.buttonNext, "method 'onNextClick'");
		buttonNext = view;
		view.setOnClickListener(new OnNextClickListener(target));

		view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backButton = view;
		view.setOnClickListener(new OnBackClickListener(target));
	}

	@Override
	public final void unbind()
	{
		// Bindings can be cleared only once, because the first call nulls target and any later
		// call throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target = null;


		// Removing each listener drops its reference to the fragment, so the views no longer keep
		// the fragment reachable.
		button1.setOnClickListener(null);
		button1 = null;

		button2.setOnClickListener(null);
		button2 = null;

		button3.setOnClickListener(null);
		button3 = null;

		button4.setOnClickListener(null);
		button4 = null;

		button5.setOnClickListener(null);
		button5 = null;

		buttonSupport.setOnClickListener(null);
		buttonSupport = null;

		buttonNext.setOnClickListener(null);
		buttonNext = null;

		backButton.setOnClickListener(null);
		backButton = null;
	}


	/**
	 * These views are held only so that unbind can detach their listeners, and each is null after
	 * unbinding.
	 */
	public View button1;

	public View button2;

	public View button3;

	public View button4;

	public View button5;

	public View buttonSupport;

	public View buttonNext;

	public View backButton;
}
