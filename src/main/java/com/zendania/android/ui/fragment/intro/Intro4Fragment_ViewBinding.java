/*
 * Binds Intro4Fragment's views from the inflated layout and sends taps on next and skip to the
 * fragment's handlers. The constructor fills the fragment's fields and attaches debounced
 * listeners. unbind reverses this and may be called only once. Utils.findRequiredView throws if an
 * id is missing, and Utils.castView throws if a view has the wrong type.
 */
package com.zendania.android.ui.fragment.intro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.zendania.android.R;

public class Intro4Fragment_ViewBinding implements Unbinder {
	/**
	 * Non-null only between construction and unbind. Its null value marks the bindings as already
	 * cleared.
	 */
	public Intro4Fragment target;

	/**
	 * Held here so unbind can detach the listeners without relying on the fragment's fields, which
	 * it clears.
	 */
	public View nextView;
	public View skipView;

	public Intro4Fragment_ViewBinding(Intro4Fragment target, View source) {
		this.target = target;

		target.title			= Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
		target.subtitle			= Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);

		// This view serves both as a field and as a click source, so the lookup message names both
		// uses.
		View nextViewSource = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onNextClick'");
		target.next = Utils.castView(nextViewSource, R.id.next, "field 'next'", TextView.class);
		nextView = nextViewSource;
		nextViewSource.setOnClickListener(new NextClickListener(target));

		View skipViewSource = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onSkipClick'");
		target.skip = Utils.castView(skipViewSource, R.id.skip, "field 'skip'", TextView.class);
		skipView = skipViewSource;
		skipViewSource.setOnClickListener(new SkipClickListener(target));

		target.playerView		= Utils.castView(Utils.findRequiredView(source, R.id.video, "field 'playerView'"), R.id.video, "field 'playerView'", StyledPlayerView.class);
	}

	@Override
	public final void unbind() {
		Intro4Fragment target = this.target;
		// A second unbind throws instead of failing on the already-nulled views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.subtitle = null;

		target.next = null;
		nextView.setOnClickListener(null);
		nextView = null;

		target.skip = null;
		skipView.setOnClickListener(null);
		skipView = null;

		target.playerView = null;
	}

	/**
	 * The debouncing base ignores repeat taps in quick succession, so a double tap does not start
	 * UserActivity twice. The listener keeps the fragment reachable until unbind detaches it.
	 */
	public static final class NextClickListener extends DebouncingOnClickListener {
		public final Intro4Fragment fragment;

		public NextClickListener(Intro4Fragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onNextClick();
		}
	}

	public static final class SkipClickListener extends DebouncingOnClickListener {
		public final Intro4Fragment fragment;

		public SkipClickListener(Intro4Fragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onSkipClick();
		}
	}
}
