/*
 * Wires five buttons of the billing settings layout to SettingsBillingFragment: update
 * subscription state, manage subscriptions, about subscription, about device and back. The
 * constructor also requires a title TextView so that a layout without one fails at bind time. Each
 * button gets a debounced listener holding the fragment. unbind detaches all five, may be called
 * only once, and throws on a second call.
 */
package com.zendania.android.ui.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendania.android.R;

public class SettingsBillingFragment_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, and the only guard against unbinding twice.
	 */
	public SettingsBillingFragment target;

	/**
	 * The fragment stores none of these views. They are held here only so unbind can remove their
	 * listeners.
	 */
	public View updateSubscriptionStateView;
	public View manageSubscriptionsView;
	public View aboutSubscriptionView;
	public View aboutDeviceView;
	public View backView;

	public SettingsBillingFragment_ViewBinding(final SettingsBillingFragment target, View source) {
		this.target = target;

		// The title view is looked up and type-checked, but the fragment keeps no reference to it
		Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);

		// findRequiredView throws if the id is absent, and the message names the handler that
		// needed the view.
		View updateSubscriptionStateViewSource = Utils.findRequiredView(source, R.id.updateSubscriptionState, "method 'onUpdateSubscriptionStateClick'");
		updateSubscriptionStateView = updateSubscriptionStateViewSource;
		updateSubscriptionStateViewSource.setOnClickListener(new UpdateSubscriptionStateClickListener(target));

		View manageSubscriptionsViewSource = Utils.findRequiredView(source, R.id.manageSubscriptions, "method 'onManageSubscriptionsClick'");
		manageSubscriptionsView = manageSubscriptionsViewSource;
		manageSubscriptionsViewSource.setOnClickListener(new ManageSubscriptionsClickListener(target));

		View aboutSubscriptionViewSource = Utils.findRequiredView(source, R.id.aboutSubscription, "method 'onAboutSubscriptionClick'");
		aboutSubscriptionView = aboutSubscriptionViewSource;
		aboutSubscriptionViewSource.setOnClickListener(new AboutSubscriptionClickListener(target));

		// The about-device button is bound like the others and calls onAboutDeviceClick on the
		// fragment.
		View aboutDeviceViewSource = Utils.findRequiredView(source, R.id.aboutDevice, "method 'onAboutDeviceClick'");
		aboutDeviceView = aboutDeviceViewSource;
		aboutDeviceViewSource.setOnClickListener(new AboutDeviceClickListener(target));

		View backViewSource = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
		backView = backViewSource;
		backViewSource.setOnClickListener(new BackClickListener(target));
	}

	@Override
	public final void unbind() {
		SettingsBillingFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind call throw before touching the
		// already-nulled views.
		this.target = null;

		// Each listener is detached before its reference is dropped, so no view keeps the fragment
		// alive through a listener.
		updateSubscriptionStateView.setOnClickListener(null);
		updateSubscriptionStateView = null;

		manageSubscriptionsView.setOnClickListener(null);
		manageSubscriptionsView = null;

		aboutSubscriptionView.setOnClickListener(null);
		aboutSubscriptionView = null;

		aboutDeviceView.setOnClickListener(null);
		aboutDeviceView = null;

		backView.setOnClickListener(null);
		backView = null;
	}

	/**
	 * Each listener class below holds the fragment in a final field and forwards a debounced tap
	 * to exactly one handler, so a quick double tap runs it once.
	 */
	public static final class UpdateSubscriptionStateClickListener extends DebouncingOnClickListener {
		public final SettingsBillingFragment fragment;

		public UpdateSubscriptionStateClickListener(SettingsBillingFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onUpdateSubscriptionStateClick();
		}
	}

	/**
	 * Forwards taps on manageSubscriptions to onManageSubscriptionsClick.
	 */
	public static final class ManageSubscriptionsClickListener extends DebouncingOnClickListener {
		public final SettingsBillingFragment fragment;

		public ManageSubscriptionsClickListener(SettingsBillingFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onManageSubscriptionsClick();
		}
	}

	/**
	 * Forwards taps on aboutSubscription to onAboutSubscriptionClick.
	 */
	public static final class AboutSubscriptionClickListener extends DebouncingOnClickListener {
		public final SettingsBillingFragment fragment;

		public AboutSubscriptionClickListener(SettingsBillingFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onAboutSubscriptionClick();
		}
	}

	/**
	 * Forwards taps on aboutDevice to onAboutDeviceClick.
	 */
	public static final class AboutDeviceClickListener extends DebouncingOnClickListener {
		public final SettingsBillingFragment fragment;

		public AboutDeviceClickListener(SettingsBillingFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onAboutDeviceClick();
		}
	}

	/**
	 * Forwards taps on back to onBackClick.
	 */
	public static final class BackClickListener extends DebouncingOnClickListener {
		public final SettingsBillingFragment fragment;

		public BackClickListener(SettingsBillingFragment fragment) {
			super();
			this.fragment = fragment;
		}

		@Override
		public final void doClick(View view) {
			fragment.onBackClick();
		}
	}
}
