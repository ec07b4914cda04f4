/*
 * Shows a two-plan paywall, monthly and yearly, over a silent looping video. onViewCreated
 * preselects the yearly plan and posts startPlayer. onShown fills the title, both prices and the
 * yearly labels from remote config strings and from the JSON of the two base skus. Each plan tap
 * selects its view and clears the other, and onGetPremiumClick buys by whichever is selected. The
 * player that startPlayer builds lives in the player field until onDestroyView releases it.
 */
package com.zendania.android.ui.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import config.LocalizedStrings;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.gson.Gson;
import com.zendania.android.R;
import com.zendania.android.model.SubscriptionInfoModel;

import java.util.Locale;

import app.premium.ui.Subscription11Provider;

public class Subscription11Fragment extends SubscriptionFragment {
	public static final int ZERO = 0;

	@BindView(R.id.monthly)
	public View monthly;
	@BindView(R.id.annual)
	public View annual;

	@BindView(R.id.priceMonthly)
	public TextView priceMonthly;
	@BindView(R.id.priceYearly)
	public TextView priceYearly;
	@BindView(R.id.label1Yearly)
	public TextView label1Yearly;
	@BindView(R.id.label2Yearly)
	public TextView label2Yearly;

	@BindView(R.id.title)
	public TextView title;

	@BindView(R.id.video)
	public StyledPlayerView playerView;

	/**
	 * Null until the posted startPlayer runs, and null again after onDestroyView releases it.
	 */
	public ExoPlayer player;

	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_subscription_11, container, false);
	}

	@Override
	public final void onViewCreated(@NonNull View v, Bundle b) {
		super.onViewCreated(v, b);

		// Yearly is the default, so buying without any plan tap goes to the yearly purchase.
		annual.setSelected(true);
		// Posting defers player setup to a later main-thread pass instead of running it inside
		// view creation.
		playerView.post(this::startPlayer);
	}

	/**
	 * Not final, so a subclass can override it to loop another raw clip through the same
	 * startPlayer.
	 */
	public int getVideoResId() { return R.raw.vid_nymf_1; }

	@Override
	public final boolean isSubscription101() { return true; }

	@Override
	public final void onShown() {
		try {
			// A blank remote value for either key falls back to the bundled string; a null one
			// throws in trim and ends in the catch.
			String titleText = LocalizedStrings.getString(activity.getRemoteConfig(), "premium_11_title");
			String labelText = LocalizedStrings.getString(activity.getRemoteConfig(), "premium_11_year_label_best_choice");
			title.setText(titleText.trim().isEmpty() ? getString(R.string.subscription_11_title) : titleText);
			labelText = labelText.trim().isEmpty() ? getString(R.string.best_price_label) : labelText;
			SubscriptionInfoModel info = new Gson().fromJson(premiumSku.originalJson, SubscriptionInfoModel.class);
			SubscriptionInfoModel infoYearly = new Gson().fromJson(premiumYearlySku.originalJson, SubscriptionInfoModel.class);
			priceMonthly.setText(info.getPrice());
			priceYearly.setText(infoYearly.getPrice());
			// Percent saved against twelve monthly payments, truncated by the int cast: 59,990,000
			// yearly micros over 12 × 9,990,000 = 119,880,000 is 0.5004, giving 100 - 50 = 50.
			int savings = 100 - (int) ((infoYearly.getPriceAmountMicros() / (info.getPriceAmountMicros() * 12.0)) * 100.0);
			label2Yearly.setText(String.format(Locale.getDefault(), getString(R.string.save_label), savings));
			// Yearly price spread over twelve months in currency units: 59,990,000 / 12 /
			// 1,000,000 = 4.999, which %.2f prints as 5.00.
			double monthly = ((infoYearly.getPriceAmountMicros() / 12.0) / 1_000_000.0);
			label1Yearly.setText(String.format(Locale.getDefault(), "%s %s %.2f%s", labelText, infoYearly.getPriceCurrencyCode(), monthly, getString(R.string.per_month)));
		} catch (Exception ignored) {
			// Views set before the failure keep their new text; the toast is the only report.
			Toast.makeText(activity, R.string.text_premium_post_setup_error, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final String getButtonTitle() {
		String text = LocalizedStrings.getString(activity.getRemoteConfig(), "premium_11_button");
		return text.trim().isEmpty() ? getString(R.string.subscription_11_button_title) : text;
	}

	@Override
	public final void onGetPremiumClick() {
		// Anything but a monthly selection, including the default yearly one, goes to the yearly
		// purchase.
		if (monthly.isSelected()) {
			super.onGetPremiumClick();
		} else {
			onGetPremiumYearlyClick();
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

	@OnClick({R.id.monthly})
	public void onMonthlyClick() {
		monthly.setSelected(true);
		annual.setSelected(false);
	}

	@OnClick(R.id.annual)
	public void onAnnualClick() {
		monthly.setSelected(false);
		annual.setSelected(true);
	}

	/**
	 * Plays the screen's video from its raw resource, silent and looping, without controls.
	 */
	public final void startPlayer() {
		try {
			// The view may already be destroyed and unbound when this posted call runs.
			if (playerView == null) {
				return;
			}
			RawResourceDataSource dataSource = new RawResourceDataSource(activity);
			player = new ExoPlayer.Builder(activity)
					.setMediaSourceFactory(new DefaultMediaSourceFactory(new Subscription11Provider(dataSource))).build();
			playerView.setUseController(false);
			playerView.setPlayer(player);
			player.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(getVideoResId())));
			player.setRepeatMode(Player.REPEAT_MODE_ALL);
			player.setVolume(0);
			player.setPlayWhenReady(true);
			// playWhenReady is set before prepare, so playback starts once the clip is buffered
			// with no separate play call.
			player.prepare();
		} catch (Exception ignored) {}
	}
}
