/*
 * Shows subscription and device details as one text block, and lets the user copy it, email it to
 * support or go back. onViewCreated builds the text once. Copy and send both read the TextView's
 * current text, so they pass on whatever is displayed, including the "No device info" fallback.
 */
package com.zendania.android.ui.fragment.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.prefs.AppPrefs;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import app.ui.BaseFragment;
import app.ui.NavigationActivity;

import java.util.Locale;

import app.share.IntentHelper;

import email.EmailComposer;

public class SettingsAboutDeviceFragment extends BaseFragment<UserActivity> {
	@BindView(R.id.text)	public TextView text;

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings_about_device, container, false);
	}

	@Override
	public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Any failure while reading prefs or activity state replaces the whole block with the
		// fallback text.
		try {
			// The token is read, but the device ID line shows a fixed label
			AppPrefs.getDeviceToken(activity);
			// Eight %s placeholders take the eight arguments in order. Booleans print as "true" or
			// "false".
			text.setText(String.format(
				Locale.getDefault(),
				"Device ID:\n%s\n\nSubscription ID:\n%s\n\nSubscription Valid:\n%s\n\nD-Mode:\n%s\n\nS-Mode:\n%s\n\nSystem:\n%s\n\nDevice:\n%s\n\nLocale:\n%s",
				"Lifetime",
				AppPrefs.getSubsToken(activity),
				activity.subscriptionValid,
				Boolean.FALSE,
				activity.serverSafe,
				"Android " + Build.VERSION.SDK_INT + " " + Build.VERSION.INCREMENTAL,
				Build.BRAND + " " + Build.DEVICE + " " + Build.MODEL + " " + Build.ID,
				Locale.getDefault().getDisplayCountry() + " " + Locale.getDefault().getLanguage()
			));
		} catch (Exception ignored) {
			text.setText("No device info");
		}
	}

	@OnClick
	public void onCopyClick() {
		// Copies the displayed text exactly as shown.
		IntentHelper.copyToClipboard(activity, text.getText().toString());
	}

	@OnClick
	public void onSendClick() {
		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null) {
			analytics.logEvent("settings_support", null);
		}
		// The suffix is "Pr." only for pro users and otherwise empty, which leaves a trailing
		// space in the subject.
		String premiumDiff = AppPrefs.isPro(activity) ? "Pr." : "";
		NavigationActivity host = activity;
		// %d with Integer 28 puts "(28)" in the subject after the fixed version string.
		String subject = String.format(Locale.getDefault(), "Support NYMF Android %s (%d) %s", "1.5.4", Integer.valueOf(28), premiumDiff);
		String body = text.getText().toString();
		try {
			EmailComposer composer = new EmailComposer(host);
			composer.addSupportAddress();
			composer.setSubject(subject);
			if (body == null) {
				throw new IllegalArgumentException("Argument must not be null");
			}
			// Normalize every line break to CRLF
			composer.body = body.replaceAll("\r\n", "\n").replace('\r', '\n').replaceAll("\n", "\r\n");
			// The chooser lets the user pick the mail app. With no handler,
			// ActivityNotFoundException shows "Missing email client", and any other composer error
			// shows "Invalid email".
			host.startActivity(Intent.createChooser(composer.build(), "Send email"));
		} catch (ActivityNotFoundException e) {
			IntentHelper.showToast(host, "Missing email client");
		} catch (Exception e) {
			IntentHelper.showToast(host, "Invalid email");
		}
	}

	@OnClick
	public void onBackClick() {
		// Back navigation is delegated to the activity.
		activity.onBackPressed();
	}
}
