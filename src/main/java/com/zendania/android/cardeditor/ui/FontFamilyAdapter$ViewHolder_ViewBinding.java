/*
 * Binds the textView and verticalFontPicker fields of a FontFamilyAdapter.ViewHolder to their
 * children in the item view, checking each view's type, and nulls both fields on unbind.
 */
package com.zendania.android.cardeditor.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.lordetia.pickerview.PickerView;

import com.zendania.android.R;

public class FontFamilyAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FontFamilyAdapter.ViewHolder target;

  public FontFamilyAdapter$ViewHolder_ViewBinding(FontFamilyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view found has the wrong type. The field name in the message shows which binding failed.
    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'", TextView.class);
    target.verticalFontPicker = Utils.castView(Utils.findRequiredView(source, R.id.verticalFontPicker, "field 'verticalFontPicker'"), R.id.verticalFontPicker, "field 'verticalFontPicker'", PickerView.class);
  }

  @Override
  public void unbind() {
    FontFamilyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.verticalFontPicker = null;
  }
}
