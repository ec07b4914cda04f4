package com.zendania.android.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import analytics.SplashFailureHandler;

import app.prefs.TimePrefs;
import app.ui.BaseActivity;
import app.ui.callbacks.SplashAuthObserver;
import app.ui.callbacks.SplashFinishCallback;

import config.RemoteConfig;

import viewmodel.PhotoEditorViewModel;

/**
 * The launcher. It keeps the premium flag in step with the billing database, applies the remote
 * config fetched on an earlier run, and goes on: to the intro until its first screen was
 * continued, else to UserActivity. The launch intent's extras (a notification's data) go along.
 */
public class SplashActivity extends BaseActivity {
	/** The one way the splash starts; read by its failure handler. */
	public static final int START_MODE = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new ViewModelProvider(this).get(PhotoEditorViewModel.class).subscriptionStatus.observe(this, new SplashAuthObserver(this));
		RemoteConfig.getInstance().activate()
				.addOnSuccessListener(new SplashFinishCallback(this))
				.addOnFailureListener(new SplashFailureHandler(this));

		Class<?> next = TimePrefs.hasTimestamp(this, "15EVENT_INTRODUCTION_ACCEPTED") ? UserActivity.class : IntroActivity.class;
		Intent intent = new Intent(this, next);
		if (getIntent().getExtras() != null) {
			intent.putExtras(getIntent().getExtras());
		}
		startActivity(intent);
		finish();
	}
}
