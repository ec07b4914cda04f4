/*
 * Lets the user edit story playback settings in a full-screen dialog and persist them. The
 * constructor loads the stored StorySettings, checks the matching controls and only then registers
 * change listeners; collectSettings turns the current control state back into a StorySettings,
 * which updateApplyVisibility and onCloseClick compare with the loaded copy. onApplyClick saves
 * the collected settings as JSON and pushes them into the owning StoryActivity.
 */
package com.zendania.android.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import storage.StorySettingsLoader;

import com.google.gson.Gson;
import com.zendania.android.R;
import com.zendania.android.ui.StoryActivity;

import model.StorySettings;

import listener.CancelListener;
import listener.ConfirmListener;
import listener.NeutralListener;
import listener.ProgressCheckedListener;
import listener.TitlesCheckedListener;
import listener.TapToPauseCheckedListener;
import listener.ScaleCheckedListener;
import listener.QualityCheckedListener;
import listener.ViewCheckedListener;
import listener.CacheCheckedListener;

import y0.b_2;

public class SettingsStoryDialog extends Dialog {
    @BindView public View apply;
    @BindView public RadioGroup cacheGroup;
    @BindView public RadioButton cacheLarge;
    @BindView public RadioButton cacheMin;
    @BindView public RadioButton cacheNormal;
    @BindView public RadioButton cacheOff;
    @BindView public SwitchCompat progress;
    @BindView public RadioButton qualityAuto;
    @BindView public RadioGroup qualityGroup;
    @BindView public RadioButton qualityMax;
    @BindView public RadioButton qualityMin;
    @BindView public RadioButton scaleFit;
    @BindView public RadioGroup scaleGroup;
    @BindView public RadioButton scaleZoom;
    /**
     * Settings as loaded when the dialog opened; every comparison for unsaved edits is made
     * against this copy.
     */
    public StorySettings savedSettings;
    public StoryActivity storyActivity;
    @BindView public SwitchCompat tapToPause;
    @BindView public SwitchCompat titles;
    @BindView public RadioButton viewFloatingIcons;
    @BindView public RadioButton viewFloatingText;
    @BindView public RadioGroup viewGroup;
    @BindView public RadioButton viewList;

    public SettingsStoryDialog(StoryActivity content) {
        super(content, R.style.DialogStyle);
        this.storyActivity = content;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_story_settings);
        ButterKnife.bind(this);
        StorySettings settingsFromPreferences = StorySettingsLoader.load(content);
        this.savedSettings = settingsFromPreferences;
        // Stored scale mode 1 checks zoom; any other value, including unexpected ones, falls back
        // to fit.
        int scaleMode = settingsFromPreferences.getScaleMode();
        if (scaleMode != 1) {
            this.scaleFit.setChecked(true);
        } else {
            this.scaleZoom.setChecked(true);
        }
        // Quality 1 selects min, 2 selects max and anything else selects auto; for example a
        // stored 5 shows auto and is later collected as 0.
        int quality = this.savedSettings.getQuality();
        if (quality != 1) {
            if (quality != 2) {
                this.qualityAuto.setChecked(true);
            } else {
                this.qualityMax.setChecked(true);
            }
        } else {
            this.qualityMin.setChecked(true);
        }
        // View mode 1 selects floating text, 2 the list, and any other value floating icons.
        int viewMode = this.savedSettings.getViewMode();
        if (viewMode != 1) {
            if (viewMode != 2) {
                this.viewFloatingIcons.setChecked(true);
            } else {
                this.viewList.setChecked(true);
            }
        } else {
            this.viewFloatingText.setChecked(true);
        }
        // Cache mode 1 is large, 2 min, 3 off, and every other value normal.
        int cacheMode = this.savedSettings.getCacheMode();
        if (cacheMode != 1) {
            if (cacheMode != 2) {
                if (cacheMode != 3) {
                    this.cacheNormal.setChecked(true);
                } else {
                    this.cacheOff.setChecked(true);
                }
            } else {
                this.cacheMin.setChecked(true);
            }
        } else {
            this.cacheLarge.setChecked(true);
        }
        this.progress.setChecked(this.savedSettings.isShowProgress());
        this.titles.setChecked(this.savedSettings.isShowTitles());
        this.tapToPause.setChecked(this.savedSettings.isTapToPause());
        // Listeners are attached only after the initial setChecked calls, so restoring the saved
        // state does not fire them.
        this.scaleGroup.setOnCheckedChangeListener(new ScaleCheckedListener(this));
        this.qualityGroup.setOnCheckedChangeListener(new QualityCheckedListener(this));
        this.viewGroup.setOnCheckedChangeListener(new ViewCheckedListener(this));
        this.cacheGroup.setOnCheckedChangeListener(new CacheCheckedListener(this));
        this.progress.setOnCheckedChangeListener(new ProgressCheckedListener(this));
        this.titles.setOnCheckedChangeListener(new TitlesCheckedListener(this));
        this.tapToPause.setOnCheckedChangeListener(new TapToPauseCheckedListener(this));
    }

    /**
     * Rebuilds a StorySettings purely from the current checked ids and switch states, inverting
     * the constructor's value-to-button mapping; a group with nothing checked yields -1 from
     * getCheckedRadioButtonId and falls into the 0 default.
     */
    public final StorySettings collectSettings() {
        StorySettings storySettings = new StorySettings();
        // Scale mode is 1 only when the checked id equals R.id.zoomZoom; any other id, including
        // -1, gives 0.
        storySettings.setScaleMode(this.scaleGroup.getCheckedRadioButtonId() != R.id.zoomZoom ? 0 : 1);
        int checkedRadioButtonId = this.qualityGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId != R.id.qualityMax) {
            if (checkedRadioButtonId != R.id.qualityMin) {
                storySettings.setQuality(0);
            } else {
                storySettings.setQuality(1);
            }
        } else {
            storySettings.setQuality(2);
        }
        // The list button maps to 2, R.id.viewOverflowText to 1, anything else to 0.
        int checkedRadioButtonId2 = this.viewGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId2 != R.id.viewList) {
            if (checkedRadioButtonId2 != R.id.viewOverflowText) {
                storySettings.setViewMode(0);
            } else {
                storySettings.setViewMode(1);
            }
        } else {
            storySettings.setViewMode(2);
        }
        // Large maps to 1, min to 2, off to 3 and anything else to 0, so with cacheMin checked the
        // cache mode stored is 2.
        int checkedRadioButtonId3 = this.cacheGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId3 != R.id.cacheLarge) {
            if (checkedRadioButtonId3 != R.id.cacheMin) {
                if (checkedRadioButtonId3 != R.id.cacheOff) {
                    storySettings.setCacheMode(0);
                } else {
                    storySettings.setCacheMode(3);
                }
            } else {
                storySettings.setCacheMode(2);
            }
        } else {
            storySettings.setCacheMode(1);
        }
        storySettings.setShowProgress(this.progress.isChecked());
        storySettings.setShowTitles(this.titles.isChecked());
        storySettings.setTapToPause(this.tapToPause.isChecked());
        return storySettings;
    }

    /**
     * Hides apply whenever the collected settings equal savedSettings under StorySettings.equals,
     * so it shows only while there is something to save.
     */
    public final void updateApplyVisibility() {
        if (collectSettings().equals(this.savedSettings)) {
            this.apply.setVisibility(View.GONE);
        } else {
            this.apply.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void onApplyClick() {
        StorySettings storySettings = collectSettings();
        // Writes the collected settings as Gson JSON under the story_settings key;
        // SharedPreferences.apply commits in memory at once and writes to disk in the background.
        this.storyActivity.getSharedPreferences("data.com.nymf.android", 0).edit()
                .putString("story_settings", new Gson().toJson(storySettings)).apply();
        StoryActivity activity = this.storyActivity;
        // Reload the saved settings into the activity and apply them to the player and scene list
        if ((activity.storySettings = StorySettingsLoader.load(activity)).getScaleMode() == 1) {
            // Stored scale mode 1 gives resize mode 4, any other value resize mode 0.
            activity.playerView.setResizeMode(4);
        } else {
            activity.playerView.setResizeMode(0);
        }
        // The scene list is rebuilt only when the view mode actually changed; the adapter's mode
        // is set first, before the layout manager call, scene setup and the data refresh.
        if (activity.scenesAdapter.viewMode != activity.storySettings.getViewMode()) {
            try {
                activity.scenesAdapter.viewMode = activity.storySettings.getViewMode();
                activity.recyclerScenes.getLayoutManager().C0();
                activity.setupScenes();
                activity.updateScenes();
                activity.scenesAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
        // Any exception during the rebuild is swallowed, so the dialog dismisses either way.
        this.dismiss();
    }

    @OnClick
    public void onCloseClick() {
        // Unchanged settings close at once; otherwise an alert offers yes, no and cancel, each
        // handled by its own listener.
        if (collectSettings().equals(this.savedSettings)) {
            this.dismiss();
            return;
        }
        (new AlertDialog.Builder(storyActivity)).setMessage(R.string.text_story_settings_cancel_title).setPositiveButton(R.string.button_yes, new ConfirmListener(this)).setNegativeButton(R.string.button_no, new CancelListener(this)).setNeutralButton(R.string.cancel, NeutralListener.INSTANCE).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same window setup as the menu dialog: transparent background and full-screen size,
        // skipped when there is no window.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(b_2.d.a(getContext(), android.R.color.transparent)));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * The checked radio button gets the sans-serif-medium typeface and an unchecked one the
     * default, making the current choice stand out; failures are ignored.
     */
    @OnCheckedChanged
    public void onRadioButtonsChecked(AppCompatRadioButton appCompatRadioButton, boolean checked) {
        try {
            appCompatRadioButton.setTypeface(checked ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.DEFAULT);
        } catch (Exception e) {
        }
    }
}
