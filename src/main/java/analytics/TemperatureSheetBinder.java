/*
 * Combines several roles in one object with no fields: a view binder, two level-code converters,
 * an extractor factory, a Bundle decoder, a supplier and a listener event. As a TriFunction, apply
 * inflates the temperature tool's bottom sheet, looks up each required child view and returns a
 * binding that holds them. If a view is missing, it throws an exception that names the first one
 * not found. parseErrorCorrectionLevel turns a letter into a code from 1 to 4, which toLevelIndex
 * then maps to an index.
 */
package analytics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;

import bindings.BottomSheetToolOptionsTemperatureBinder;
import com.zendania.android.R;
import com.zendania.android.photoeditor.TriFunction;
import com.zendania.android.photoeditor.process.Gradient;
import com.zendania.android.photoeditor.widget.CustomSlider;

import java.util.function.Supplier;

/** Shared callback object; as a {@link TriFunction} it inflates and binds the temperature bottom sheet. */
public final class TemperatureSheetBinder implements ListenerSet.Event, Supplier, ExtractorsFactory,
    Bundleable.Creator, TriFunction {

  public TemperatureSheetBinder() {}

  public TemperatureSheetBinder(int index, AnalyticsListener.EventTime eventTime, boolean flag) {}

  /**
   * Maps 1→1, 2→0, 3→3 and 4→2. Combined with parseErrorCorrectionLevel, "M" gives 2 and then
   * index 0.
   */
  public static int toLevelIndex(int level) {
    switch (level) {
      case 1: {
        return 1;
      }
      case 2: {
        return 0;
      }
      case 3: {
        return 3;
      }
      case 4: {
        return 2;
      }
    }
    // Any code outside 1–4, including 0 or a negative number, ends here with a
    // NullPointerException rather than an IllegalArgumentException.
    throw new NullPointerException();
  }

  /**
   * Matches exactly one of the upper-case letters L, M, Q and H; matching is case-sensitive, so
   * "m" or " M" is rejected.
   */
  public static int parseErrorCorrectionLevel(String id) {
    if (id == null) {
      throw new NullPointerException("Name is null");
    }
    if (id.equals("L")) {
      return 1;
    }
    if (id.equals("M")) {
      return 2;
    }
    if (id.equals("Q")) {
      return 3;
    }
    if (id.equals("H")) {
      return 4;
    }
    // Any other non-null id throws IllegalArgumentException with a message that ends with that id.
    throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel." + id);
  }

  @Override
  public Extractor[] createExtractors() {
    // Each call returns a fresh single-element array holding a new TsExtractor.
    return new Extractor[] {new TsExtractor(0)};
  }

  @Override
  public Object apply(Object inflaterObject, Object parentObject, Object attachObject) {
    LayoutInflater inflater = (LayoutInflater) inflaterObject;
    ViewGroup parent = (ViewGroup) parentObject;
    // Unboxing means a null third argument throws NullPointerException; the first two casts throw
    // ClassCastException if given the wrong types.
    boolean attachToParent = (Boolean) attachObject;
    // Inflating with attach set to false and adding the view manually keeps rootView as the
    // layout's own root, which the binding below casts to ConstraintLayout. Inflating with attach
    // set to true would return the parent instead.
    View rootView = inflater.inflate(R.layout.bottom_sheet_tool_options_temperature, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id still
    // names the view that was not found.
    missingId: {
      id = R.id.buttonApply;
      ImageView buttonApply = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.buttonPlaceholder;
      Space buttonPlaceholder = (Space) ViewBindings.findChildViewById(rootView, id);
      if (buttonPlaceholder == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      ImageView buttonReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.buttonSheetClose;
      ImageView buttonSheetClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSheetClose == null) {
        break missingId;
      }

      id = R.id.levelBar;
      CustomSlider levelBar = (CustomSlider) ViewBindings.findChildViewById(rootView, id);
      if (levelBar == null) {
        break missingId;
      }

      id = R.id.textBottomSheetDescription;
      TextView textBottomSheetDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBottomSheetDescription == null) {
        break missingId;
      }

      return new BottomSheetToolOptionsTemperatureBinder((ConstraintLayout) rootView, buttonApply,
          buttonReset, buttonSheetClose, levelBar, textBottomSheetDescription);
    }
    // getResourceName turns the numeric id into its resource name, so the message reads as a view
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    // Delegates entirely to the track selector parameters' creator, so decoding follows that
    // creator's rules.
    return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
  }

  @Override
  public Object get() {
    return Gradient.createSecondary();
  }

  @Override
  public void invoke(Object o) {
    ((AnalyticsListener) o).getClass();
  }
}
