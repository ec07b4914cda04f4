/*
 * Immutable crop aspect-ratio choice with two forms. A numeric X:Y preset holds a ratio, a
 * formatted label and an optional icon. A label-only preset such as ORIGINAL or FREE has zeros for
 * all numbers and takes its text from a string resource. LIST gives the ordered presets, with
 * ORIGINAL first.
 */
package com.zendania.android.photoeditor;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.zendania.android.R;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CropAspectRatioPreset {
  public static final CropAspectRatioPreset ORIGINAL = new CropAspectRatioPreset(R.string.photo_editor_original);
  public static final CropAspectRatioPreset FREE = new CropAspectRatioPreset(R.string.editor_tool_crop_aspect_ratio_free);
  private final float aspectX;
  private final float aspectY;
  private final float ratio;
  private final String ratioString;
  private final int ratioStringResId;
  private final int iconResId;

  public CropAspectRatioPreset(float aspectX, float aspectY) {
    // An icon id of 0 means the preset has no icon.
    this(aspectX, aspectY, 0);
  }

  public CropAspectRatioPreset(float aspectX, float aspectY, int iconResId) {
    this.aspectX = aspectX;
    this.aspectY = aspectY;
    // Width over height, for example 4 and 5 give 0.8 and 16 and 9 give about 1.778; a zero
    // aspectY gives Infinity or NaN, not an exception.
    this.ratio = aspectX / aspectY;
    // Each side is shown with no decimals in the default locale, so 4 and 5 give "4:5"; a
    // fractional side is rounded.
    this.ratioString = String.format(Locale.getDefault(), "%1$1.0f:%2$1.0f", aspectX, aspectY);
    this.ratioStringResId = 0;
    this.iconResId = iconResId;
  }

  public CropAspectRatioPreset(int ratioStringResId) {
    this.aspectX = 0;
    this.aspectY = 0;
    // Zero ratio and an empty label mark a resource-labelled preset, which getRatioText relies on.
    this.ratio = 0;
    this.ratioString = "";
    this.ratioStringResId = ratioStringResId;
    this.iconResId = 0;
  }

  public float getAspectX() {
    return aspectX;
  }

  public float getAspectY() {
    return aspectY;
  }

  public float getRatio() {
    return ratio;
  }

  public String getRatioString() {
    return ratioString;
  }

  public CharSequence getRatioText(@Nullable final Resources res) {
    // The numeric label wins; otherwise the resource text is used when an id is set and resources
    // are given, and an empty string is returned in any other case.
    if (!TextUtils.isEmpty(ratioString)) {
      return ratioString;
    }
    if (ratioStringResId != 0 && res != null) {
      return res.getText(ratioStringResId);
    }
    return "";
  }

  public int getRatioStringResId() {
    return ratioStringResId;
  }

  public int getIconResId() {
    return iconResId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class match, so an instance of a subclass never equals a base instance.
    if (o == null || getClass() != o.getClass()) return false;
    CropAspectRatioPreset that = (CropAspectRatioPreset) o;
    // Float.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, which matches the
    // boxed floats used by hashCode.
    return Float.compare(that.aspectX, aspectX) == 0 && Float.compare(that.aspectY, aspectY) == 0 && Float.compare(that.ratio, ratio) == 0 && ratioStringResId == that.ratioStringResId && iconResId == that.iconResId && Objects.equals(ratioString, that.ratioString);
  }

  @Override
  public int hashCode() {
    return Objects.hash(aspectX, aspectY, ratio, ratioString, ratioStringResId, iconResId);
  }

  public static final List<CropAspectRatioPreset> LIST;

  static {
    // Arrays.asList gives a fixed-size list: set works, but add and remove throw
    // UnsupportedOperationException.
    LIST = Arrays.asList(ORIGINAL,
        new CropAspectRatioPreset(1, 1, R.drawable.ic_instagram_small),
        new CropAspectRatioPreset(4, 5, R.drawable.ic_instagram_small),
        new CropAspectRatioPreset(9, 16),
        new CropAspectRatioPreset(16, 9),
        new CropAspectRatioPreset(4, 3, R.drawable.ic_facebook_small),
        new CropAspectRatioPreset(2, 1, R.drawable.ic_twitter_small)
    );
  }
}
