/*
 * Shows the premium information screen inside a UserActivity and logs analytics when the screen
 * appears and when its buttons are pressed. Buttons one to four each log their number through
 * Analytics and then open a fixed link with IntentHelper.openCustomTab. Button five, next and back
 * all leave through onBackPressed. Support pushes a FeedbackFragment with support arguments onto
 * the activity. AboutPremiumFragment_ViewBinding wires the handlers through the On...ClickListener
 * classes, and they rely on BaseFragment having already set activity.
 */
package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.zendania.android.util.analytics.Analytics;

import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import app.ui.BaseFragment;

import app.share.IntentHelper;

public class AboutPremiumFragment extends BaseFragment<UserActivity>
{
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = inflater.inflate(R.layout.fragment_about_subscription, container, false);
		return root;
	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// getAnalytics may return null, so every direct logEvent here is guarded; the button
		// handlers instead pass the value as it is to Analytics.about_premium_button_click.
		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null)
		{
			analytics.logEvent("about_premium_show", null);
		}
	}

	@OnClick
	public void onButton1Click()
	{
		// The labels "1" to "5" tell the shared button-click event which button was pressed.
		Analytics.about_premium_button_click(activity.getAnalytics(), "1");

		IntentHelper.openCustomTab(activity, "nymf://photo" + "?premium=true");
	}

	@OnClick
	public void onButton2Click()
	{
		Analytics.about_premium_button_click(activity.getAnalytics(), "2");

		IntentHelper.openCustomTab(activity, "nymf://story");
	}

	@OnClick
	public void onButton3Click()
	{
		Analytics.about_premium_button_click(activity.getAnalytics(), "3");

		IntentHelper.openCustomTab(activity, "nymf://post");
	}

	@OnClick
	public void onButton4Click()
	{
		Analytics.about_premium_button_click(activity.getAnalytics(), "4");

		IntentHelper.openCustomTab(activity, "nymf://post" + "?categoryId=1");
	}

	@OnClick
	public void onButton5Click()
	{
		Analytics.about_premium_button_click(activity.getAnalytics(), "5");

		activity.onBackPressed();
	}

	@OnClick
	public void onSupportClick()
	{
		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null)
		{
			analytics.logEvent("about_premium_support_click", null);
		}

		// The cast gives access to addFragment and succeeds only while the host is a UserActivity;
		// any other host throws ClassCastException here.
		UserActivity userActivity = (UserActivity) activity;

		Bundle args = new Bundle();
		// "type" set to "support" makes FeedbackFragment show its support texts, and "addition"
		// becomes the details parameter of the request it sends.
		args.putString("type", "support");
		args.putString("addition", "From About Premium screen");

		FeedbackFragment f = new FeedbackFragment();
		f.setArguments(args);

		userActivity.addFragment(f);
	}

	@OnClick
	public void onNextClick()
	{
		// Next leaves the screen without logging anything, unlike back and button five.
		activity.onBackPressed();
	}

	@OnClick
	public void onBackClick()
	{
		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null)
		{
			analytics.logEvent("about_premium_back", null);
		}

		activity.onBackPressed();
	}
}
