/*
 * Runs a deprecated premium offer screen with a monthly and an annual choice, a silent looping
 * video and prices read from the two subscription SKUs. When the view is created the annual choice
 * is selected and the player is started in a posted call; the player is paused on start and stop
 * and released when the view is destroyed. onShown fills the title, prices, savings and per-month
 * labels, replacing blank remote config text with string resources.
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
import com.zendania.android.ui.dialog.PremiumCompareDialog;

import java.util.Locale;

import app.premium.ui.Subscription101Provider;

@Deprecated
public class Subscription101Fragment extends SubscriptionFragment {
	public static final int INITIAL_VALUE = 0x00;

	@BindView(R.id.title) public TextView title;
	@BindView(R.id.monthly) public View monthly;
	@BindView(R.id.annual) public View annual;
	@BindView(R.id.video) public StyledPlayerView playerView;
	@BindView(R.id.priceMonthly) public TextView priceMonthly;
	@BindView(R.id.priceYearly) public TextView priceYearly;
	@BindView(R.id.label1Yearly) public TextView label1Yearly;
	@BindView(R.id.label2Yearly) public TextView label2Yearly;

	/**
	 * Created by startPlayer; null before that and after onDestroyView.
	 */
	public ExoPlayer player;

	@Override
	public void onStart() {
		super.onStart();

		try {
			// An existing player is paused here as well, so reaching onStart does not resume
			// playback.
			if (player != null) player.pause();
		} catch (Exception e) { /* Ignore */ }
	}

	@Override
	public void onStop() {
		try {
			if (player != null) player.pause();
		} catch (Exception e) { /* Ignore */ }

		super.onStop();
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		annual.setSelected(true);
		// Posted so the player starts after the view is attached; startPlayer returns early if the
		// view was unbound first.
		playerView.post(this::startPlayer);
	}

	@OnClick public void onAnnualClick() {
		// The two click handlers keep exactly one of annual and monthly selected.
		annual.setSelected(true);
		monthly.setSelected(false);
	}

	@OnClick public void onMonthlyClick() {
		annual.setSelected(false);
		monthly.setSelected(true);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_subscription_101, container, false);
	}

	@Override
	public String getButtonTitle() {
		String buttonText = LocalizedStrings.getString(activity.getRemoteConfig(), "premium_11_button");
		// A blank or whitespace-only remote value falls back to the string resource.
		return buttonText.trim().isEmpty()? getString(R.string.subscription_11_button_title) : buttonText;
	}

	@Override
	public void onGetPremiumClick() {
		PremiumCompareDialog dialog = new PremiumCompareDialog(activity);
		dialog.show();
	}

	@Override
	public void onShown() {
		try {
			String title = LocalizedStrings.getString(activity.getRemoteConfig(), "premium_11_title");
			String label2 = LocalizedStrings.getString(activity.getRemoteConfig(), "premium_11_year_label_best_choice");

			this.title.setText(title.trim().isEmpty()
					? getString(R.string.subscription_11_title) : title);

			label2 = label2.trim().isEmpty()? getString(R.string.best_price_label) : label2;

			// premiumSku and premiumYearlySku come from the superclass; a null SKU or unparsable
			// JSON lands in the catch and shows the error toast.
			SubscriptionInfoModel infoModelMonthly = new Gson().fromJson(
					premiumSku.originalJson, SubscriptionInfoModel.class);
			SubscriptionInfoModel infoModelYearly = new Gson().fromJson(
					premiumYearlySku.originalJson, SubscriptionInfoModel.class);

			priceMonthly.setText(infoModelMonthly.getPrice());
			priceYearly.setText(infoModelYearly.getPrice());

			double original = infoModelMonthly.getPriceAmountMicros() * 12D;
			double diff =  infoModelYearly.getPriceAmountMicros();

			// For 4,990,000 monthly and 29,990,000 yearly micros, original is 59,880,000, the
			// ratio times 100 is 50.08, the int cast truncates it to 50, and cheap is 50.
			int cheap = 100 - (int) (diff / original * 100D);

			label2Yearly.setText(String.format(
					Locale.getDefault(),
					getString(R.string.save_label),
					cheap
			));

			// yearly price per month, converted from micros
			double monthly = infoModelYearly.getPriceAmountMicros() / 12D / 1E06;

			// For 29,990,000 yearly micros, monthly is 2.49916 and %.2f prints 2.50 after label2
			// and the currency code, with per_month appended without a space.
			label1Yearly.setText(String.format(
					Locale.getDefault(),
					"%s %s %.2f%s",
					label2, infoModelYearly.getPriceCurrencyCode(), monthly,
					getString(R.string.per_month)
			));
		} catch (Exception e) {
			// Any failure shows one long toast; labels set before the failure keep their new text.
			Toast.makeText(activity, R.string.text_premium_post_setup_error,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDestroyView() {
		try {
			// player.release() runs once and the field is set to null, so later onStart or onStop calls
			// find null and skip it.
			if (player != null) {
				player.release();
				player = null;
			}
		} catch (Exception e) { /* Ignore */ }

		super.onDestroyView();
	}

	/**
	 * Plays the premium video from its raw resource, silent and looping, without controls.
	 */
	public final void startPlayer() {
		try {
			// The view may already be destroyed and unbound when this posted call runs.
			if (playerView == null) {
				return;
			}
			// The player's media source factory gets its data through Subscription101Provider,
			// built on a RawResourceDataSource for this activity.
			RawResourceDataSource dataSource = new RawResourceDataSource(activity);
			player = new ExoPlayer.Builder(activity)
					.setMediaSourceFactory(new DefaultMediaSourceFactory(new Subscription101Provider(dataSource))).build();
			playerView.setUseController(false);
			playerView.setPlayer(player);
			player.setMediaItem(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.vid_nymf_1)));
			// REPEAT_MODE_ALL loops the single item; it is muted and set to play when ready before
			// prepare, so playback begins once loading finishes.
			player.setRepeatMode(Player.REPEAT_MODE_ALL);
			player.setVolume(0);
			player.setPlayWhenReady(true);
			player.prepare();
		} catch (Exception ignored) {}
	}
}
