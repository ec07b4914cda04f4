/*
 * Connects SettingsAboutDeviceFragment's text field and its send, copy and back buttons to the
 * fragment's handlers. Only the text view is stored in the fragment. The buttons are held here
 * solely so unbind can detach their listeners. unbind clears everything once and throws if called
 * again.
 */
package com.zendania.android.ui.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class SettingsAboutDeviceFragment_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind, which uses its null value to reject a second
	 * call.
	 */
	public SettingsAboutDeviceFragment target;

	/**
	 * References kept only so the listeners can be removed in unbind.
	 */
	public View sendView;
	public View copyView;
	public View backView;

	public SettingsAboutDeviceFragment_ViewBinding(final SettingsAboutDeviceFragment target, View source) {
		this.target = target;

		// Throws if the layout has no text view or it is not a TextView.
		target.text = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'", TextView.class);

		// The buttons are not fragment fields, so the lookup message names only the handler
		// method.
		View sendViewSource = Utils.findRequiredView(source, R.id.send, "method 'onSendClick'");
		sendView = sendViewSource;
		sendViewSource.setOnClickListener(new SendClickListener(target));

		View copyViewSource = Utils.findRequiredView(source, R.id.copy, "method 'onCopyClick'");
		copyView = copyViewSource;
		copyViewSource.setOnClickListener(new CopyClickListener(target));

		View backViewSource = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backView = backViewSource;
		backViewSource.setOnClickListener(new BackClickListener(target));
	}

	@Override
	public final void unbind() {
		SettingsAboutDeviceFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The field is cleared before the listeners so the fragment no longer reaches a detached
		// view.
		target.text = null;

		// Removing each listener drops the view's reference to the fragment.
		sendView.setOnClickListener(null);
		sendView = null;

		copyView.setOnClickListener(null);
		copyView = null;

		backView.setOnClickListener(null);
		backView = null;
	}

	/**
	 * Forwards debounced taps to onSendClick, so quick repeat taps do not open two email choosers.
	 */
	public static final class SendClickListener extends DebouncingOnClickListener {
		public final SettingsAboutDeviceFragment fragment;

		public SendClickListener(SettingsAboutDeviceFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onSendClick();
		}
	}

	/**
	 * Forwards debounced taps to onCopyClick.
	 */
	public static final class CopyClickListener extends DebouncingOnClickListener {
		public final SettingsAboutDeviceFragment fragment;

		public CopyClickListener(SettingsAboutDeviceFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onCopyClick();
		}
	}

	/**
	 * Forwards debounced taps to onBackClick, so a double tap does not pop twice.
	 */
	public static final class BackClickListener extends DebouncingOnClickListener {
		public final SettingsAboutDeviceFragment fragment;

		public BackClickListener(SettingsAboutDeviceFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onBackClick();
		}
	}
}
