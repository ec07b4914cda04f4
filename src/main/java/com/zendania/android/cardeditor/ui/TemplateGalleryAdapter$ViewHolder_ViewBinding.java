/*
 * Binds the thumbnail, pro badge and selection box fields of a TemplateGalleryAdapter.ViewHolder
 * to their children in the item view, and nulls all three on unbind.
 */
package com.zendania.android.cardeditor.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class TemplateGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TemplateGalleryAdapter.ViewHolder target;

  public TemplateGalleryAdapter$ViewHolder_ViewBinding(TemplateGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The thumbView child fills the templateView field and must be an EditorView, or castView
    // throws. The other two fields are plain View lookups with no type check.
    target.templateView = Utils.castView(Utils.findRequiredView(source, R.id.thumbView, "field 'templateView'"), R.id.thumbView, "field 'templateView'", EditorView.class);
    target.badgePro = Utils.findRequiredView(source, R.id.badgePro, "field 'badgePro'");
    target.selectionBox = Utils.findRequiredView(source, R.id.selectionBox, "field 'selectionBox'");
  }

  @Override
  public void unbind() {
    TemplateGalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateView = null;
    target.badgePro = null;
    target.selectionBox = null;
  }
}
