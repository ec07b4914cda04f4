/*
 * Binds PhotoRecyclerBaseFragment's views by running the parent binding, which fills the shared
 * fields and the fab listener, and then checking the coordinator again. unbind clears its own
 * target first, so a second call throws here before it reaches the parent.
 */
package com.zendania.android.ui.base;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zendania.android.R;

import butterknife.internal.Utils;

public class PhotoRecyclerBaseFragment_ViewBinding extends RecyclerBaseFragment_ViewBinding {
  public PhotoRecyclerBaseFragment target;

  public PhotoRecyclerBaseFragment_ViewBinding(PhotoRecyclerBaseFragment target, View source) {
    super(target, source);

    this.target = target;

    // The coordinator is only looked up and type-checked here; the result is not stored.
    Utils.castView(source.findViewById(R.id.coordinator), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    PhotoRecyclerBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    super.unbind();
  }
}
