/*
 * Fills RecyclerBaseFragment's bound fields from a view tree and wires the optional fab to
 * onFabClick, then undoes both in unbind. Each view is looked up with findViewById, so a missing
 * view leaves its field null, which the fragment's null checks allow, while a view of the wrong
 * class fails in Utils.castView. unbind may run once per binding: it clears the target, nulls the
 * fields and removes the fab listener.
 */
package com.zendania.android.ui.base;

import android.view.View;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.zendania.android.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecyclerBaseFragment_ViewBinding implements Unbinder {
  public RecyclerBaseFragment target;

  public View fabView;

  public RecyclerBaseFragment_ViewBinding(final RecyclerBaseFragment target, View source) {
    this.target = target;

    target.coordinator = Utils.castView(source.findViewById(R.id.coordinator), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appBarLayout = Utils.castView(source.findViewById(R.id.appBarLayout), R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.castView(source.findViewById(R.id.recycler), R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.castView(source.findViewById(R.id.swipeRefresh), R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.castView(source.findViewById(R.id.progress), R.id.progress, "field 'progress'", ProgressBar.class);
    View view = source.findViewById(R.id.fab);
    if (view != null) {
      fabView = view;
      // DebouncingOnClickListener filters out repeated clicks in quick succession before calling
      // doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onFabClick(v);
        }
      });
    }
  }

  @Override
  public void unbind() {
    RecyclerBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinator = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.progress = null;

    if (fabView != null) {
      // The listener captures the fragment, so removing it stops the view from holding the
      // fragment.
      fabView.setOnClickListener(null);
      fabView = null;
    }
  }
}
