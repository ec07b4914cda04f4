package com.zendania.android.ui.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.lapism.searchview.SearchView;
import com.zendania.android.R;

import butterknife.internal.Utils;

public class SearchBaseFragment_ViewBinding extends RecyclerBaseFragment_ViewBinding {
  public SearchBaseFragment target;

  public SearchBaseFragment_ViewBinding(SearchBaseFragment target, View source) {
    // The parent binding runs first, so the shared list views and the fab are already bound.
    super(target, source);

    this.target = target;

    // Looked up through Utils.findRequiredView rather than findViewById as in the parent binding.
    target.searchView = Utils.castView(Utils.findRequiredView(source, R.id.searchView, "field 'searchView'"), R.id.searchView, "field 'searchView'", SearchView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The app bar is only looked up and type-checked here; the result is not stored.
    Utils.castView(Utils.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'"), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    SearchBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This field hides the parent's own target, so the parent unbind still passes its null check.
    this.target = null;

    // Only the search views are cleared here; super.unbind clears the list views and the fab
    // listener.
    target.searchView = null;
    target.toolbar = null;

    super.unbind();
  }
}
