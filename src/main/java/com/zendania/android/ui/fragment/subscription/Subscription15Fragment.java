/*
 * Builds a config-driven paywall. The Premium15Config created in onSetup sets the title text,
 * colour and line count, which of a monthly and a yearly plan appear, which sku backs each, their
 * names, offer and button texts, and which video plays. onShown reads it, fills the plan views and
 * picks the starting selection. getMonthlyInfo and getYearlyInfo parse the chosen skus and also
 * store them in monthlyInfo and yearlyInfo, which onGetPremiumClick bills. startPlayer, posted
 * from onViewCreated, plays the configured clip or shows a fallback image, and the lifecycle
 * methods pause, resume and release it.
 */
package com.zendania.android.ui.fragment.subscription;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import billing.AugmentedSkuDetails;

import com.appsflyer.AppsFlyerLib;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zendania.android.R;
import com.zendania.android.model.SubscriptionInfoModel;
import com.zendania.android.model.config.Premium15Config;

import java.util.HashMap;
import java.util.Locale;

import app.premium.ui.Subscription15Provider;

public class Subscription15Fragment extends SubscriptionFragment {
	public static final int ZERO = 0;

	@BindView(R.id.monthly)
	public View monthly;
	@BindView(R.id.annual)
	public View annual;

	@BindView(R.id.priceMonthly)
	public TextView priceMonthly;
	@BindView(R.id.priceYearly)
	public TextView priceYearly;

	@BindView(R.id.titleMonthly)
	public TextView titleMonthly;
	@BindView(R.id.titleYearly)
	public TextView titleYearly;

	@BindView(R.id.label1Yearly)
	public TextView label1Yearly;
	@BindView(R.id.label2Yearly)
	public TextView label2Yearly;

	@BindView(R.id.title)
	public TextView title;
	@BindView(R.id.offer)
	public TextView offer;

	@BindView(R.id.video)
	public StyledPlayerView playerView;
	@BindView(R.id.imageFallback)
	public ImageView imageFallback;
	@BindView(R.id.container)
	public LinearLayout container;

	public ExoPlayer player;
	/**
	 * Null until onSetup runs; onShown, startPlayer and both plan taps read it, so it must be set
	 * before any of them runs.
	 */
	public Premium15Config config;

	/**
	 * The skus the purchase bills; getMonthlyInfo and getYearlyInfo reassign them to the ones the
	 * config picks whenever they run.
	 */
	public AugmentedSkuDetails monthlyInfo = premiumSku;
	public AugmentedSkuDetails yearlyInfo = premiumYearlySku;

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_subscription_15, container, false);
	}

	@Override
	public final boolean isSubscription101() { return true; }

	@Override
	public final void onSetup() {
		config = new Premium15Config(activity);
	}

	@Override
	public final void onViewCreated(@NonNull View v, Bundle b) {
		super.onViewCreated(v, b);

		playerView.post(this::startPlayer);
	}

	@Override
	public final void onShown() {
		try {
			String t = getTitleText();
			title.setText(t == null || t.trim().isEmpty() ? getString(R.string.subscription_11_title) : t);
			title.setAllCaps(config.title_caps);
			title.setMaxLines(config.title_max_lines > 0 ? config.title_max_lines : 2);
			int color;

			try {
				// A missing or unparseable colour string throws, and the fixed fallback colour is
				// used instead.
				color = Color.parseColor(config.title_color);
			} catch (Exception ignored) {
				color = Color.parseColor("#E6FFFFFF");
			}

			title.setTextColor(color);
			SubscriptionInfoModel monthInfo = null;
			SubscriptionInfoModel yearInfo = null;

			// "off" hides the plans (if hideOptionsOnError allows) and stops, "year" and "month"
			// load one plan each, and any other value loads both; a null value throws and reaches
			// the catch.
			switch (config.subs_display) {
				case "off":
					hideOptions();
					return;

				case "year":
					yearInfo = getYearlyInfo();
					break;

				case "month":
					monthInfo = getMonthlyInfo();
					break;

				default:
					monthInfo = getMonthlyInfo();
					yearInfo = getYearlyInfo();
			}

			// Gson yields null for missing JSON; throwing here sends the no-plan case to the toast
			// and hideOptions.
			if (monthInfo == null && yearInfo == null) {
				throw new NullPointerException();
			}

			if (monthInfo != null) {
				priceMonthly.setText(monthInfo.getPrice());
				titleMonthly.setText(config.name_month == null || config.name_month.trim().isEmpty() ?
									 getString(R.string.subscription_title_monthly) : config.name_month);
				monthly.setVisibility(View.VISIBLE);

				// In month-only mode the monthly plan is selected, which also sets the offer line
				// and the button text.
				if (yearInfo == null) {
					onMonthlyClick();
					container.setLayoutTransition(new LayoutTransition());
				}
			}

			if (yearInfo != null) {
				priceYearly.setText(yearInfo.getPrice());
				titleYearly.setText(config.name_year == null || config.name_year.trim().isEmpty() ?
									getString(R.string.subscription_title_yearly) : config.name_year);
				String labelText = config.year_label;
				labelText = labelText == null || labelText.trim().isEmpty() ? getString(R.string.best_price_label) : labelText;
				// Needed even in year-only mode, because the savings figure divides by a monthly
				// price; the call also reassigns monthlyInfo.
				monthInfo = getMonthlyInfo();
				// Truncated percent saved against twelve monthly payments: 59,990,000 yearly
				// micros against 9,990,000 a month gives 0.5004, so 100 - 50 = 50.
				int savings = 100 - (int) ((yearInfo.getPriceAmountMicros() / (monthInfo.getPriceAmountMicros() * 12.0)) * 100.0);
				label2Yearly.setText(String.format(Locale.getDefault(), getString(R.string.save_label), savings));
				double monthly = ((yearInfo.getPriceAmountMicros() / 12.0) / 1_000_000.0);
				label1Yearly.setText(String.format(Locale.getDefault(), "%s %s %.2f%s", labelText, yearInfo.getPriceCurrencyCode(), monthly, getString(R.string.per_month)));
				annual.setVisibility(View.VISIBLE);
				onAnnualClick();
				container.setLayoutTransition(new LayoutTransition());
			}

		} catch (Exception ignored) {
			Toast.makeText(activity, R.string.text_premium_post_setup_error, Toast.LENGTH_LONG).show();
			hideOptions();
		}
	}

	/**
	 * Maps subs_month to a sku: "special" to fallbackSku, "trial" to introSku, "special_trial" to
	 * lifetimeSku, anything else to premiumSku. If the switch or the parse throws, as on a null
	 * setting or sku, premiumSku is parsed instead, and this fallback leaves monthlyInfo as it
	 * stood.
	 */
	public final SubscriptionInfoModel getMonthlyInfo() {
		try {
			switch (config.subs_month) {
				case "special":
					monthlyInfo = fallbackSku;
					break;

				case "trial":
					monthlyInfo = introSku;
					break;

				case "special_trial":
					monthlyInfo = lifetimeSku;
					break;

				default:
					monthlyInfo = premiumSku;
			}

			return new Gson().fromJson(monthlyInfo.originalJson, SubscriptionInfoModel.class);
		} catch (Exception ignored) {}

		return new Gson().fromJson(premiumSku.originalJson, SubscriptionInfoModel.class);
	}

	/**
	 * Maps subs_year the same way: "special" to promoSku, "trial" to trialSku, "special_trial" to
	 * upgradeSku, anything else to premiumYearlySku. If anything throws, premiumYearlySku is
	 * parsed instead.
	 */
	public final SubscriptionInfoModel getYearlyInfo() {
		try {
			switch (config.subs_year) {
				case "special":
					yearlyInfo = promoSku;
					break;

				case "trial":
					yearlyInfo = trialSku;
					break;

				case "special_trial":
					yearlyInfo = upgradeSku;
					break;

				default:
					yearlyInfo = premiumYearlySku;
			}

			return new Gson().fromJson(yearlyInfo.originalJson, SubscriptionInfoModel.class);
		} catch (Exception ignored) {}

		return new Gson().fromJson(premiumYearlySku.originalJson, SubscriptionInfoModel.class);
	}

	public final void hideOptions() {
		// Does nothing unless the base flag hideOptionsOnError is set; then both plans are hidden
		// and the buy button is disabled and dimmed.
		if (hideOptionsOnError) {
			monthly.setVisibility(View.GONE);
			annual.setVisibility(View.GONE);
			getPremium.setEnabled(false);
			getPremium.setAlpha((float) 0.6);
		}
	}

	@Override
	public final String getButtonTitle() {
		return getString(R.string.subscription_11_button_title);
	}

	@Override
	public final void onGetPremiumClick() {
		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null) {
			analytics.logEvent("premium_buy_click", null);
		}
		AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();
		if (appsFlyer != null) {
			appsFlyer.logEvent(activity, "premium_buy_click", new HashMap<>());
		}

		// Bills the sku last picked for the selected plan, or the yearly one when monthly is not
		// selected.
		if (monthly.isSelected()) {
			launchBillingFlow(monthlyInfo);
		} else {
			launchBillingFlow(yearlyInfo);
		}
	}

	@Override
	public final void onDestroyView() {
		try {
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (Exception ignored) {
		}

		super.onDestroyView();
	}

	@Override
	public final void onPause() {
		super.onPause();

		try {
			// Pausing keeps the player and its position so onResume can continue; before
			// startPlayer has run, both methods skip the null player.
			if (player != null) {
				player.pause();
			}

		} catch (Exception ignored) {}
	}

	@Override
	public final void onResume() {
		super.onResume();

		try {
			if (player != null) {
				player.play();
			}
		} catch (Exception ignored) {}
	}

	@OnClick(R.id.monthly)
	public void onMonthlyClick() {
		monthly.setSelected(true);
		annual.setSelected(false);

		if (config.offer_month != null && !config.offer_month.trim().isEmpty()) {
			offer.setText(config.offer_month);
			offer.setVisibility(View.VISIBLE);
		} else {
			offer.setVisibility(View.GONE);
		}

		// button_month must be non-null, since trim is called on it; a blank value falls back to
		// the resource title.
		String buttonText = config.button_month;
		getPremium.setText(buttonText.trim().isEmpty() ? getString(R.string.subscription_11_button_title) : buttonText);
	}

	@OnClick(R.id.annual)
	public void onAnnualClick() {
		monthly.setSelected(false);
		annual.setSelected(true);

		if (config.offer_year != null && !config.offer_year.trim().isEmpty()) {
			offer.setText(config.offer_year);
			offer.setVisibility(View.VISIBLE);
		} else {
			offer.setVisibility(View.GONE);
		}

		String buttonText = config.button_year;
		getPremium.setText(buttonText.trim().isEmpty() ? getString(R.string.subscription_11_button_title) : buttonText);
	}

	public final String getTitleText() {
		// Any unknown screen falls to the photo title, as does "photo"; a null fromScreen throws
		// in the switch.
		switch (fromScreen) {
			case "post": return config.title_from_post;
			case "story": return config.title_from_story;
			case "model": return config.title_from_model;
			case "photo":
			default: return config.title_from_photo;
		}
	}

	public final String getVideoText() {
		switch (fromScreen) {
			case "post": return config.video_from_post;
			case "story": return config.video_from_story;
			case "model": return config.video_from_model;
			case "photo":
			default: return config.video_from_photo;
		}
	}

	/**
	 * Plays the video the config names for the screen the user came from, silent and looping,
	 * without controls: a raw resource of that name, or else the address it gives. With no video
	 * named, or when it can't be set up, the fallback image shows instead.
	 */
	public final void startPlayer() {
		try {
			// The view may already be destroyed and unbound when this posted call runs.
			if (playerView == null) {
				return;
			}
			String video = getVideoText();
			// A missing or blank name becomes an exception so the catch shows the fallback image.
			if (video == null || video.trim().isEmpty()) {
				throw new IllegalStateException("No premium video configured");
			}
			// getIdentifier returns 0 when no raw resource has that name. So a name such as
			// intro_clip plays res/raw/intro_clip, and any other value is loaded as a URI through
			// the default data source.
			int rawId = getResources().getIdentifier(video.trim(), "raw", activity.getPackageName());
			MediaItem item;
			ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
			if (rawId != 0) {
				RawResourceDataSource dataSource = new RawResourceDataSource(activity);
				builder.setMediaSourceFactory(new DefaultMediaSourceFactory(new Subscription15Provider(dataSource)));
				item = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(rawId));
			} else {
				builder.setMediaSourceFactory(new DefaultMediaSourceFactory(new DefaultDataSource.Factory(activity)));
				item = MediaItem.fromUri(video.trim());
			}
			player = builder.build();
			playerView.setUseController(false);
			playerView.setPlayer(player);
			player.setMediaItem(item);
			player.setRepeatMode(Player.REPEAT_MODE_ALL);
			player.setVolume(0);
			player.setPlayWhenReady(true);
			player.prepare();
			// These visibility changes happen only after every step above has succeeded; any
			// failure reaches the catch, which shows the image instead.
			playerView.setVisibility(View.VISIBLE);
			imageFallback.setVisibility(View.GONE);
		} catch (Exception e) {
			playerView.setVisibility(View.GONE);
			imageFallback.setVisibility(View.VISIBLE);
		}
	}
}
