/*
 * Looks up every view SettingsStoryDialog needs in the given layout, stores each in a dialog
 * field, and attaches one checked listener per radio button plus click listeners for apply and
 * cancel. The constructor does all lookups and wiring in one pass, and a missing id or a wrong
 * view type makes it throw before the remaining views are bound. unbind undoes this by nulling the
 * dialog's fields and detaching each listener through views this object kept for itself. The
 * dialog field serves as the bound flag, so unbind succeeds once per construction and throws on
 * any later call.
 */
package com.zendania.android.ui.dialog.story;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class SettingsStoryDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind; a null value here means the
     * bindings are already cleared.
     */
    public SettingsStoryDialog dialog;

    /**
     * Views kept here as well as on the dialog, so unbind can still reach them after the dialog's
     * fields are nulled. Fields 1 to 12 hold the radio buttons in binding order: two scale, three
     * quality, four cache and three view buttons.
     */
    public View viewRadioButtonsCompoundButton;

    public View viewRadioButtonsCompoundButton2;

    public View viewRadioButtonsCompoundButton3;

    public View viewRadioButtonsCompoundButton4;

    public View viewRadioButtonsCompoundButton5;

    public View viewRadioButtonsCompoundButton6;

    public View viewRadioButtonsCompoundButton7;

    public View viewRadioButtonsCompoundButton8;

    public View viewRadioButtonsCompoundButton9;

    public View viewRadioButtonsCompoundButton10;

    public View viewRadioButtonsCompoundButton11;

    public View viewRadioButtonsCompoundButton12;

    /**
     * Unlike fields 1 to 12, this holds the apply view, which has a click listener rather than a
     * checked listener; unbind clears it with setOnClickListener.
     */
    public View viewRadioButtonsCompoundButton13;

    /**
     * Holds the cancel view, which has no field on the dialog and is kept only so unbind can
     * remove its click listener.
     */
    public View button2;

  public SettingsStoryDialog_ViewBinding(SettingsStoryDialog dialog, View source) {
    this.dialog = dialog;

    // The layout id zoomGroup fills the field scaleGroup; the quoted description only shapes the
    // exception message when the view is missing or is not a RadioGroup.
    dialog.scaleGroup = Utils.castView(Utils.findRequiredView(source, R.id.zoomGroup, "field 'scaleGroup'"), R.id.zoomGroup, "field 'scaleGroup'", RadioGroup.class);
    View view;
    // Each button is looked up once into view, cast for the dialog field, kept for unbind, and
    // only then given its listener, so a failed cast leaves it without one.
    view = Utils.findRequiredView(source, R.id.zoomFit, "field 'scaleFit' and method 'onRadioButtonsChecked'");
    dialog.scaleFit = Utils.castView(view, R.id.zoomFit, "field 'scaleFit'", RadioButton.class);
    viewRadioButtonsCompoundButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ScaleFitCheckedListener(dialog));
    // All nine radio listeners call the same onRadioButtonsChecked, so the dialog tells buttons
    // apart by the button argument, not by which listener class fired.
    view = Utils.findRequiredView(source, R.id.zoomZoom, "field 'scaleZoom' and method 'onRadioButtonsChecked'");
    dialog.scaleZoom = Utils.castView(view, R.id.zoomZoom, "field 'scaleZoom'", RadioButton.class);
    viewRadioButtonsCompoundButton2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ScaleZoomCheckedListener(dialog));

    // Quality group: the auto, min and max buttons are bound in that order into fields 3 to 5.
    dialog.qualityGroup = Utils.castView(Utils.findRequiredView(source, R.id.qualityGroup, "field 'qualityGroup'"), R.id.qualityGroup, "field 'qualityGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.qualityAuto, "field 'qualityAuto' and method 'onRadioButtonsChecked'");
    dialog.qualityAuto = Utils.castView(view, R.id.qualityAuto, "field 'qualityAuto'", RadioButton.class);
    viewRadioButtonsCompoundButton3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new QualityAutoCheckedListener(dialog));
    view = Utils.findRequiredView(source, R.id.qualityMin, "field 'qualityMin' and method 'onRadioButtonsChecked'");
    dialog.qualityMin = Utils.castView(view, R.id.qualityMin, "field 'qualityMin'", RadioButton.class);
    viewRadioButtonsCompoundButton4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new QualityMinCheckedListener(dialog));
    view = Utils.findRequiredView(source, R.id.qualityMax, "field 'qualityMax' and method 'onRadioButtonsChecked'");
    dialog.qualityMax = Utils.castView(view, R.id.qualityMax, "field 'qualityMax'", RadioButton.class);
    viewRadioButtonsCompoundButton5 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new QualityMaxCheckedListener(dialog));

    // Cache group: the normal, large, min and off buttons go into fields 6 to 9, and unbind
    // detaches them in the same order.
    dialog.cacheGroup = Utils.castView(Utils.findRequiredView(source, R.id.cacheGroup, "field 'cacheGroup'"), R.id.cacheGroup, "field 'cacheGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.cacheNormal, "field 'cacheNormal' and method 'onRadioButtonsChecked'");
    dialog.cacheNormal = Utils.castView(view, R.id.cacheNormal, "field 'cacheNormal'", RadioButton.class);
    viewRadioButtonsCompoundButton6 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CacheNormalCheckedListener(dialog));
    view = Utils.findRequiredView(source, R.id.cacheLarge, "field 'cacheLarge' and method 'onRadioButtonsChecked'");
    dialog.cacheLarge = Utils.castView(view, R.id.cacheLarge, "field 'cacheLarge'", RadioButton.class);
    viewRadioButtonsCompoundButton7 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CacheLargeCheckedListener(dialog));
    view = Utils.findRequiredView(source, R.id.cacheMin, "field 'cacheMin' and method 'onRadioButtonsChecked'");
    dialog.cacheMin = Utils.castView(view, R.id.cacheMin, "field 'cacheMin'", RadioButton.class);
    viewRadioButtonsCompoundButton8 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CacheMinCheckedListener(dialog));
    view = Utils.findRequiredView(source, R.id.cacheOff, "field 'cacheOff' and method 'onRadioButtonsChecked'");
    dialog.cacheOff = Utils.castView(view, R.id.cacheOff, "field 'cacheOff'", RadioButton.class);
    viewRadioButtonsCompoundButton9 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CacheOffCheckedListener(dialog));

    // The ids viewOverflowIcons and viewOverflowText fill the fields viewFloatingIcons and
    // viewFloatingText, so renaming either side means changing the lookup too.
    dialog.viewGroup = Utils.castView(Utils.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'"), R.id.viewGroup, "field 'viewGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.viewList, "field 'viewList' and method 'onRadioButtonsChecked'");
    dialog.viewList = Utils.castView(view, R.id.viewList, "field 'viewList'", RadioButton.class);
    viewRadioButtonsCompoundButton10 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ViewListCheckedListener(dialog));
    view = Utils.findRequiredView(source, R.id.viewOverflowIcons, "field 'viewFloatingIcons' and method 'onRadioButtonsChecked'");
    dialog.viewFloatingIcons = Utils.castView(view, R.id.viewOverflowIcons, "field 'viewFloatingIcons'", RadioButton.class);
    viewRadioButtonsCompoundButton11 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ViewFloatingIconsCheckedListener(dialog));
    view = Utils.findRequiredView(source, R.id.viewOverflowText, "field 'viewFloatingText' and method 'onRadioButtonsChecked'");
    dialog.viewFloatingText = Utils.castView(view, R.id.viewOverflowText, "field 'viewFloatingText'", RadioButton.class);
    viewRadioButtonsCompoundButton12 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new ViewFloatingTextCheckedListener(dialog));

    // The three switches get no listener in this binding, so unbind only has to null their fields.
    dialog.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", SwitchCompat.class);
    dialog.titles = Utils.castView(Utils.findRequiredView(source, R.id.titles, "field 'titles'"), R.id.titles, "field 'titles'", SwitchCompat.class);
    dialog.tapToPause = Utils.castView(Utils.findRequiredView(source, R.id.tapToPause, "field 'tapToPause'"), R.id.tapToPause, "field 'tapToPause'", SwitchCompat.class);

    // apply is stored as a plain View with no cast, so any view type works for it;
    // ApplyClickListener drops rapid repeat taps.
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onApplyClick'");
    dialog.apply = view;
    viewRadioButtonsCompoundButton13 = view;
    view.setOnClickListener(new ApplyClickListener(dialog));
    // The cancel view is looked up only to wire its click handler; CloseClickListener is built
    // with the dialog as its target.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCloseClick'");
    button2 = view;
    view.setOnClickListener(new CloseClickListener(dialog));
  }

  @Override
  public final void unbind() {
    // Reading into a local lets the checks and clearing below keep using the dialog after the
    // field itself is nulled.
    SettingsStoryDialog dialog = this.dialog;
    if (dialog == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before anything else, so even if a later step throws, a repeat call still fails with
    // the cleared message.
    this.dialog = null;


    // Dropping these references lets the dialog stop holding the view tree; any dialog code that
    // reads these fields afterwards gets null.
    dialog.scaleGroup = null;
    dialog.scaleFit = null;
    dialog.scaleZoom = null;

    dialog.qualityGroup = null;
    dialog.qualityAuto = null;
    dialog.qualityMin = null;
    dialog.qualityMax = null;

    dialog.cacheGroup = null;
    dialog.cacheNormal = null;
    dialog.cacheLarge = null;
    dialog.cacheMin = null;
    dialog.cacheOff = null;

    dialog.viewGroup = null;
    dialog.viewList = null;
    dialog.viewFloatingIcons = null;
    dialog.viewFloatingText = null;

    dialog.progress = null;
    dialog.titles = null;
    dialog.tapToPause = null;

    // Listeners are then removed through the views kept in this object, since the dialog fields
    // were just nulled. The CompoundButton casts match the casts made at bind time on the same
    // objects.
    dialog.apply = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton2).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton2 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton3).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton3 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton4).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton4 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton5).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton5 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton6).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton6 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton7).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton7 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton8).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton8 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton9).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton9 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton10).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton10 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton11).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton11 = null;
    ((CompoundButton) this.viewRadioButtonsCompoundButton12).setOnCheckedChangeListener(null);
    this.viewRadioButtonsCompoundButton12 = null;
    // Field 13 is the apply view, so only its click listener needs removing.
    this.viewRadioButtonsCompoundButton13.setOnClickListener(null);
    this.viewRadioButtonsCompoundButton13 = null;
    // The cancel view's click listener is removed last, releasing its reference to the dialog.
    this.button2.setOnClickListener(null);
    this.button2 = null;
  }
}
