/*
 * Edits the story player settings: it loads the stored StorySettingsModel, checks the matching
 * radio buttons and switches, and lets the user change them. buildSettingsModel reads the current
 * controls back into a new model. Comparing that model with the loaded snapshot decides whether
 * the apply button shows, whether closing asks for confirmation, and what apply saves. Apply
 * writes the model as JSON to shared preferences and, when the host is a StoryActivity, updates
 * its player resize mode and scene list at once. The integer codes in the constructor and in
 * buildSettingsModel must stay in step.
 */
package com.zendania.android.ui.dialog.story;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;

import app.prefs.AppPrefs;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.gson.Gson;
import com.zendania.android.R;
import com.zendania.android.model.stories.StorySettingsModel;
import com.zendania.android.ui.StoryActivity;

import app.ui.NavigationActivity;

import settings.ApplyClickListener;
import settings.CancelClickListener;
import settings.DismissClickListener;
import settings.FirstCheckedChangeListener;
import settings.FirstRadioGroupListener;
import settings.FourthRadioGroupListener;
import settings.SecondCheckedChangeListener;
import settings.SecondRadioGroupListener;
import settings.ThirdCheckedChangeListener;
import settings.ThirdRadioGroupListener;

public class SettingsStoryDialog extends Dialog {

    @BindView(R.id.zoomGroup) public RadioGroup scaleGroup;
    @BindView(R.id.qualityGroup) public RadioGroup qualityGroup;
    @BindView(R.id.viewGroup) public RadioGroup viewGroup;
    @BindView(R.id.cacheGroup) public RadioGroup cacheGroup;
    @BindView(R.id.zoomFit) public RadioButton scaleFit;
    @BindView(R.id.zoomZoom) public RadioButton scaleZoom;

    @BindView(R.id.qualityAuto) public RadioButton qualityAuto;
    @BindView(R.id.qualityMin) public RadioButton qualityMin;
    @BindView(R.id.qualityMax) public RadioButton qualityMax;

    @BindView(R.id.viewOverflowIcons) public RadioButton viewFloatingIcons;
    @BindView(R.id.viewOverflowText) public RadioButton viewFloatingText;
    @BindView(R.id.viewList) public RadioButton viewList;

    @BindView(R.id.cacheOff) public RadioButton cacheOff;
    @BindView(R.id.cacheMin) public RadioButton cacheMin;
    @BindView(R.id.cacheNormal) public RadioButton cacheNormal;
    @BindView(R.id.cacheLarge) public RadioButton cacheLarge;
    @BindView(R.id.progress) public SwitchCompat progress;
    @BindView(R.id.titles) public SwitchCompat titles;
    @BindView(R.id.tapToPause) public SwitchCompat tapToPause;

    @BindView(R.id.apply)
    public View apply;

    /**
     * Host used for the confirmation dialog and the shared preferences; apply only reaches into it
     * when it is a StoryActivity.
     */
    public NavigationActivity activity;
    /**
     * Snapshot loaded once in the constructor and never changed here; every comparison treats it
     * as the unchanged state.
     */
    public StorySettingsModel settings;

    public SettingsStoryDialog(NavigationActivity context) {
        super(context, R.style.DialogStyle);
        this.activity = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_story_settings);
        // Binding runs before the setChecked calls, so onRadioButtonsChecked already fires for
        // them and the preselected buttons start with the medium typeface.
        ButterKnife.bind(this);

        settings = AppPrefs.getStorySettings(context);
        // Only scale 1 selects zoom; any other stored value, such as 0 or 2, selects fit, which
        // buildSettingsModel writes back as 0.
        if (settings.getScale() != 1) {
            scaleFit.setChecked(true);
        } else {
            scaleZoom.setChecked(true);
        }
        // Codes: 1 is min, 2 is max, and anything else is auto; an unknown value such as 5 shows
        // as auto and is rebuilt as 0.
        switch (settings.getQuality()) {
            case 1:
                qualityMin.setChecked(true);
                break;
            case 2:
                qualityMax.setChecked(true);
                break;

            default:
                qualityAuto.setChecked(true);
                break;
        }
        // Codes: 1 is floating text, 2 is list, and anything else is floating icons.
        switch (settings.getSceneViewMode()) {
            case 1:
                viewFloatingText.setChecked(true);
                break;
            case 2:
                viewList.setChecked(true);
                break;

            default:
                viewFloatingIcons.setChecked(true);
                break;
        }
        // Cache codes are not in size order: 1 is large, 2 is min, 3 is off, and anything else is
        // normal; buildSettingsModel uses the same mapping.
        switch (settings.getCache()) {
            case 1:
                cacheLarge.setChecked(true);
                break;
            case 2:
                cacheMin.setChecked(true);
                break;
            case 3:
                cacheOff.setChecked(true);
                break;

            default:
                cacheNormal.setChecked(true);
                break;
        }
        progress.setChecked(settings.isShowProgress());
        titles.setChecked(settings.isShowTitles());
        tapToPause.setChecked(settings.isEnableTapToPause());

        // listeners
        scaleGroup.setOnCheckedChangeListener(new FirstRadioGroupListener(this));
        // These group and switch listeners are attached only after the initial state is set, so
        // loading the stored values does not trigger them.
        qualityGroup.setOnCheckedChangeListener(new SecondRadioGroupListener(this));
        viewGroup.setOnCheckedChangeListener(new ThirdRadioGroupListener(this));
        cacheGroup.setOnCheckedChangeListener(new FourthRadioGroupListener(this));
        progress.setOnCheckedChangeListener(new FirstCheckedChangeListener(this));
        titles.setOnCheckedChangeListener(new SecondCheckedChangeListener(this));
        tapToPause.setOnCheckedChangeListener(new ThirdCheckedChangeListener(this));
    }

    /**
     * ButterKnife calls this for each listed button whenever its checked state changes, so within
     * a group the newly checked button turns medium and the one losing its check reverts to the
     * default typeface.
     */
    @OnCheckedChanged({R.id.zoomFit, R.id.zoomZoom, R.id.qualityAuto, R.id.qualityMin, R.id.qualityMax,
            R.id.cacheNormal, R.id.cacheLarge, R.id.cacheMin, R.id.cacheOff,
            R.id.viewList, R.id.viewOverflowIcons, R.id.viewOverflowText})
    public void onRadioButtonsChecked(AppCompatRadioButton buttons, boolean isChecked) {
        // Exceptions from creating or setting the typeface are swallowed, leaving the font as it
        // was.
        try {
            buttons.setTypeface(isChecked
                    ? Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    : Typeface.DEFAULT);
        } catch (Exception ignored) {}
    }

    /**
     * Reads the controls rather than the stored settings, so the result includes edits not yet
     * applied; a group with no checked button returns -1, which lands in the default branch.
     */
    public final StorySettingsModel buildSettingsModel() {
        StorySettingsModel settingsModel = new StorySettingsModel();
        switch (scaleGroup.getCheckedRadioButtonId()) {
            case R.id.zoomZoom:
                settingsModel.setScale(1); // zoom
                break;
            default:
                settingsModel.setScale(0); // fit
                break;
        }
        switch (qualityGroup.getCheckedRadioButtonId()) {
            case R.id.qualityMin:
                settingsModel.setQuality(1);
                break;
            case R.id.qualityMax:
                settingsModel.setQuality(2);
                break;

            default:
                settingsModel.setQuality(0); // auto
                break;
        }
        switch (viewGroup.getCheckedRadioButtonId()) {
            case R.id.viewOverflowText:
                settingsModel.setSceneViewMode(1); // floating text
                break;
            case R.id.viewList:
                settingsModel.setSceneViewMode(2); // list
                break;

            default:
                settingsModel.setSceneViewMode(0); // floating icons
                break;
        }
        switch (cacheGroup.getCheckedRadioButtonId()) {
            case R.id.cacheMin:
                settingsModel.setCache(2);
                break;
            case R.id.cacheLarge:
                settingsModel.setCache(1);
                break;
            case R.id.cacheOff:
                settingsModel.setCache(3);
                break;

            default:
                settingsModel.setCache(0); // normal
                break;
        }
        settingsModel.setShowProgress(progress.isChecked());
        settingsModel.setShowTitles(titles.isChecked());
        settingsModel.setEnableTapToPause(tapToPause.isChecked());
        return settingsModel;
    }

    public final void updateApplyVisibility() {
        StorySettingsModel newSettings = buildSettingsModel();
        // Apply shows only while the controls differ from the loaded snapshot, as judged by
        // StorySettingsModel.equals.
        if (newSettings.equals(settings)) {
            apply.setVisibility(View.GONE);
        } else {
            apply.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.cancel)
    public void onCloseClick() {
        StorySettingsModel newSettings = buildSettingsModel();
        // Unchanged settings close at once; otherwise a three-way prompt appears and this dialog
        // stays open, with the prompt's buttons handled by the listeners passed in.
        if (newSettings.equals(settings)) {
            dismiss();
        } else {
            //close confirm
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.text_story_settings_cancel_title)
                    .setPositiveButton(R.string.button_yes, new ApplyClickListener(this))
                    .setNegativeButton(R.string.button_no, new DismissClickListener(this))
                    .setNeutralButton(R.string.cancel, new CancelClickListener())
                    .show();
        }
    }

    @OnClick(R.id.apply)
    public void onApplyClick() {
        //apply settings
        StorySettingsModel newSettings = buildSettingsModel();
        SharedPreferences prefs = activity.getSharedPreferences("data.com.nymf.android", Context.MODE_PRIVATE);
        // Editor.apply updates the in-memory preferences immediately and writes them to disk
        // asynchronously.
        prefs.edit().putString("story_settings", new Gson().toJson(newSettings)).apply();
        if (activity instanceof StoryActivity) {
            StoryActivity storyActivity = (StoryActivity) activity;
            // The activity's settings are reloaded through AppPrefs after the write; scale 1 means
            // zoom and any other value means fit, matching buildSettingsModel.
            if ((storyActivity.settings = AppPrefs.getStorySettings(storyActivity)).getScale() == 1) {
                storyActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
            } else {
                storyActivity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            }
            // The scene list is rebuilt only when the view mode changed, for example from 0
            // (floating icons) to 2 (list).
            if (storyActivity.scenesAdapter.mode != storyActivity.settings.getSceneViewMode()) {
                // Any exception here skips the remaining rebuild steps, but the dialog is still
                // dismissed below.
                try {
                    storyActivity.scenesAdapter.mode = storyActivity.settings.getSceneViewMode();
                    storyActivity.recyclerScenes.getLayoutManager().removeAllViews();
                    storyActivity.scenesAdapter.notifyDataSetChanged();
                    storyActivity.updateAdapters();
                    storyActivity.updateControls();
                } catch (Exception ignored) {}
            }
        }
        // The dialog closes after saving, whether or not the host is a StoryActivity.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // transparent background color resolved from resources
            getWindow().setBackgroundDrawable(new ColorDrawable(
                    ContextCompat.getColor(getContext(), android.R.color.transparent)
            ));
            // MATCH_PARENT in both directions makes the window fill the screen.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }
}
