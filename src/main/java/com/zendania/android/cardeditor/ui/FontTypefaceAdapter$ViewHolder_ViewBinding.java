/*
 * Binds the textView field of a FontTypefaceAdapter.ViewHolder to the R.id.textView child of a
 * font item, checking its type, and nulls it on unbind.
 */
package com.zendania.android.cardeditor.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class FontTypefaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FontTypefaceAdapter.ViewHolder target;

  public FontTypefaceAdapter$ViewHolder_ViewBinding(FontTypefaceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.castView(Utils.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    FontTypefaceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
