package handlers;

import android.content.Context;
import android.widget.CompoundButton;

import com.zendania.android.ui.fragment.settings.SettingsSecurityFragment;

/**
 * Stores the security switch as the "biometrics" flag that UserActivity reads on start to decide
 * whether the biometric prompt locks the app.
 */
public final class BiometricSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsSecurityFragment fragment;

    public BiometricSwitchListener(SettingsSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        button.getContext().getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE)
                .edit().putBoolean("biometrics", isChecked).apply();
    }
}
