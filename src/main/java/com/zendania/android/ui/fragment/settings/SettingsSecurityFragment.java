/*
 * Shows a security screen with a biometric switch whose checked state is loaded from a private
 * SharedPreferences file under the key biometrics, defaulting to off. Switch changes go to
 * BiometricSwitchListener, and the back button, wired by the view binding, returns through the
 * activity's back handling.
 */
package com.zendania.android.ui.fragment.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import app.ui.BaseFragment;

import handlers.BiometricSwitchListener;

public class SettingsSecurityFragment extends BaseFragment<UserActivity> {
	public static final int INITIAL_VALUE = 0x00;

	@BindView(R.id.biometric) public SwitchCompat biometricSwitch;

	/**
	 * Created with the fragment, so one listener instance serves every view the fragment creates.
	 */
	public final BiometricSwitchListener biometricListener = new BiometricSwitchListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings_security, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		SharedPreferences sharedPreferences = activity.getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE);
		// The saved state is applied before the listener is attached, so setting it does not fire
		// the listener.
		biometricSwitch.setChecked(sharedPreferences.getBoolean("biometrics", false));
		biometricSwitch.setOnCheckedChangeListener(biometricListener);
	}

	@OnClick public void onBackClick() {
		activity.onBackPressed();
	}
}
