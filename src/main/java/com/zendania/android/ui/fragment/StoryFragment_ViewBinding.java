/*
 * Binds the views of a story screen's layout onto fields of a StoryFragment and attaches click
 * handlers that forward taps to the fragment's methods. The constructor looks up each required
 * view by resource id in the given root view, checks it against the expected widget type, and
 * stores it on the fragment. Views that get a click handler are also kept in this object's own
 * fields. unbind reverses this: it nulls the fragment's view fields and detaches the four
 * listeners, so it can only follow the constructor, and a second call throws.
 */
package com.zendania.android.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zendania.android.R;
import com.zendania.android.ui.view.InformationView;
import com.zendania.android.ui.view.PremiumView;

public class StoryFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fragment's fields; it is set to null on unbind and then marks the
   * binding as already cleared.
   */
  public StoryFragment target;

  /**
   * Kept only so unbind can remove the click listener from the overflow view.
   */
  public View overflowView;

  public View playView;

  public View shareView;

  public View backView;

  public StoryFragment_ViewBinding(final StoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not of the given class; the quoted text only names the field in that error message.
    target.coordinator = Utils.castView(Utils.findRequiredView(source, R.id.coordinator, "field 'coordinator'"), R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.scroll = Utils.castView(Utils.findRequiredView(source, R.id.scroll, "field 'scroll'"), R.id.scroll, "field 'scroll'", ScrollView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    // The label field is filled from the R.id.date view, so changes to the date view in the layout
    // affect this field.
    target.label = Utils.castView(Utils.findRequiredView(source, R.id.date, "field 'label'"), R.id.date, "field 'label'", TextView.class);
    target.terms = Utils.castView(Utils.findRequiredView(source, R.id.terms, "field 'terms'"), R.id.terms, "field 'terms'", TextView.class);
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
    target.playerView = Utils.castView(Utils.findRequiredView(source, R.id.video, "field 'playerView'"), R.id.video, "field 'playerView'", StyledPlayerView.class);
    // playerLayout and volume are plain View fields, so no type check is applied.
    target.playerLayout = Utils.findRequiredView(source, R.id.playerLayout, "field 'playerLayout'");
    target.volume = Utils.findRequiredView(source, R.id.volume, "field 'volume'");
    // The overflow view serves both as the fragment's field and as the source of clicks, without a
    // cast.
    view = Utils.findRequiredView(source, R.id.overflow, "field 'overflow' and method 'onShareClick'");
    target.overflow = view;
    overflowView = view;
    // DebouncingOnClickListener suppresses repeat clicks delivered in quick succession, so a rapid
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Overflow passes the clicked view to onShareClick(View), while the share button further
        // down calls the no-argument onShareClick(), so the two reach different overloads.
        target.onShareClick(p0);
      }
    });
    // play is stored on the fragment as a TextView and also triggers onButtonClick.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'onButtonClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", TextView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.modelsTitle = Utils.castView(Utils.findRequiredView(source, R.id.modelsTitle, "field 'modelsTitle'"), R.id.modelsTitle, "field 'modelsTitle'", TextView.class);
    target.modelsRecycler = Utils.castView(Utils.findRequiredView(source, R.id.modelsRecycler, "field 'modelsRecycler'"), R.id.modelsRecycler, "field 'modelsRecycler'", RecyclerView.class);
    target.similarTitle = Utils.castView(Utils.findRequiredView(source, R.id.similarTitle, "field 'similarTitle'"), R.id.similarTitle, "field 'similarTitle'", TextView.class);
    target.similarRecycler = Utils.castView(Utils.findRequiredView(source, R.id.similarRecycler, "field 'similarRecycler'"), R.id.similarRecycler, "field 'similarRecycler'", RecyclerView.class);
    target.sceneRecycler = Utils.castView(Utils.findRequiredView(source, R.id.sceneRecycler, "field 'sceneRecycler'"), R.id.sceneRecycler, "field 'sceneRecycler'", RecyclerView.class);
    target.bonusRecycler = Utils.castView(Utils.findRequiredView(source, R.id.bonusRecycler, "field 'bonusRecycler'"), R.id.bonusRecycler, "field 'bonusRecycler'", RecyclerView.class);
    target.sceneTitle = Utils.castView(Utils.findRequiredView(source, R.id.sceneTitle, "field 'sceneTitle'"), R.id.sceneTitle, "field 'sceneTitle'", TextView.class);
    target.bonusTitle = Utils.castView(Utils.findRequiredView(source, R.id.bonusTitle, "field 'bonusTitle'"), R.id.bonusTitle, "field 'bonusTitle'", TextView.class);
    target.informationView = Utils.castView(Utils.findRequiredView(source, R.id.informationView, "field 'informationView'"), R.id.informationView, "field 'informationView'", InformationView.class);
    target.premiumView = Utils.castView(Utils.findRequiredView(source, R.id.premiumView, "field 'premiumView'"), R.id.premiumView, "field 'premiumView'", PremiumView.class);
    // The share and back views are bound only for clicks; the fragment keeps no field for them, so
    // this object's fields are the only reference used to detach them.
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public final void unbind() {
    // Reading into a local before clearing this.target lets the rest of the method still reach the
    // fragment.
    StoryFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinator = null;
    target.scroll = null;
    target.title = null;
    target.description = null;
    target.label = null;
    target.terms = null;
    target.progress = null;
    target.playerView = null;
    target.playerLayout = null;
    target.volume = null;
    target.overflow = null;
    target.play = null;
    target.modelsTitle = null;
    target.modelsRecycler = null;
    target.similarTitle = null;
    target.similarRecycler = null;
    target.sceneRecycler = null;
    target.bonusRecycler = null;
    target.sceneTitle = null;
    target.bonusTitle = null;
    target.informationView = null;
    target.premiumView = null;

    // Listeners are removed through the references held here, since share and back never had
    // fragment fields and overflow and play were just nulled on the fragment.
    overflowView.setOnClickListener(null);
    overflowView = null;
    playView.setOnClickListener(null);
    playView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
