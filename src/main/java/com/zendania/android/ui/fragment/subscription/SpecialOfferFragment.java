package com.zendania.android.ui.fragment.subscription;

import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zendania.android.R;
import com.zendania.android.model.config.SpecialOfferConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.premium.ui.OfferSoundListener;
import app.premium.ui.SpecialOfferObserver;
import billing.AugmentedSkuDetails;

/**
 * A time-limited offer. Its product, texts, images, colours and countdown come from a remote config
 * value read as a SpecialOfferConfig: the key the "config_version" argument names, or
 * special_offer_configuration without one. The purchase button buys the offer's product.
 */
public class SpecialOfferFragment extends SubscriptionFragment {
    public static final int INITIAL_POSITION = 0;
    public static final String DEFAULT_CONFIG_KEY = "special_offer_configuration";

    @BindView(R.id.coordinator)
    public CoordinatorLayout coordinator;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.timerText)
    public TextView timerText;
    @BindView(R.id.timerLabel)
    public TextView timerLabel;
    @BindView(R.id.timerLayout)
    public View timerLayout;
    @BindView(R.id.image)
    public SimpleDraweeView image;
    @BindView(R.id.bgTop)
    public SimpleDraweeView bgTop;
    @BindView(R.id.bgContent)
    public SimpleDraweeView bgContent;
    @BindView(R.id.back)
    public ImageButton back;

    /**
     * Null when the config value is missing or unreadable; nothing of the offer shows then.
     */
    public SpecialOfferConfig config;
    /**
     * The product of the config's relativeProductIdentifier, kept by SpecialOfferObserver.
     */
    public AugmentedSkuDetails relativeSku;

    public SoundPool soundPool;
    public int soundId;
    public MediaPlayer mediaPlayer;
    /**
     * Set by OfferSoundListener once the offer's sound is ready.
     */
    public boolean prepared;
    public CountDownTimer countDownTimer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_special_offer, container, false);
    }

    @Override
    public void onSetup() {
        String key = getArguments() == null ? null : getArguments().getString("config_version");
        if (key == null || key.trim().isEmpty()) {
            key = DEFAULT_CONFIG_KEY;
        }
        try {
            config = new Gson().fromJson(activity.getRemoteConfig().getString(key), SpecialOfferConfig.class);
        } catch (Exception e) {
            config = null;
        }
    }

    /**
     * The offer's products come from the same SKU list as the other premium screens, matched by
     * SpecialOfferObserver against the config's product identifiers.
     */
    @Override
    public void observeViewModel() {
        onSetup();
        activity.photoEditorViewModel.premiumState.observe(getViewLifecycleOwner(), new SpecialOfferObserver(this));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playSound();
    }

    @Override
    public String getButtonTitle() {
        String format = config == null ? null : config.getSubscribeButtonTitleFormat();
        return format == null || format.trim().isEmpty() ? super.getButtonTitle() : format;
    }

    @Override
    public void onShown() {
        if (config == null) {
            Toast.makeText(activity, R.string.text_premium_post_setup_error, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            title.setText(config.getTitle());
            description.setText(config.getDetails());
            if (config.getImageUrl() != null) {
                image.setImageURI(config.getImageUrl());
            }
            applyStyle(config.getStyle());
            startTimer();
        } catch (Exception e) {
            Toast.makeText(activity, R.string.text_premium_post_setup_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colours are taken as given ("#RRGGBB" or "#AARRGGBB"); a value that doesn't parse leaves the
     * layout's colour. Font sizes are in sp, 0 keeps the layout's size.
     */
    public final void applyStyle(SpecialOfferConfig.Style style) {
        if (style == null) {
            return;
        }
        Integer color;
        if ((color = parseColor(style.getBackgroundColor())) != null) coordinator.setBackgroundColor(color);
        if ((color = parseColor(style.getTitleColor())) != null) title.setTextColor(color);
        if ((color = parseColor(style.getDetailsColor())) != null) description.setTextColor(color);
        if ((color = parseColor(style.getButtonColor())) != null) getPremium.setBackgroundTintList(ColorStateList.valueOf(color));
        if ((color = parseColor(style.getButtonTitleColor())) != null) getPremium.setTextColor(color);
        if ((color = parseColor(style.getTermsColor())) != null) terms.setTextColor(color);
        if ((color = parseColor(style.getBarTintColor())) != null) back.setImageTintList(ColorStateList.valueOf(color));
        if ((color = parseColor(style.getTimerTextColor())) != null) timerLabel.setTextColor(color);
        if ((color = parseColor(style.getTimerNumberTextColor())) != null) timerText.setTextColor(color);
        if ((color = parseColor(style.getTimerNumberBgColor())) != null) timerText.setBackgroundColor(color);
        if (style.getTitleFontSize() > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTitleFontSize());
        if (style.getDetailsFontSize() > 0) description.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getDetailsFontSize());
        title.setTypeface(null, fontStyle(style.getTitleFontStyle()));
        description.setTypeface(null, fontStyle(style.getDetailsFontStyle()));
        if (style.getBarImage() != null) bgTop.setImageURI(style.getBarImage());
        if (style.getBottomGradientImage() != null) bgContent.setImageURI(style.getBottomGradientImage());
    }

    public static Integer parseColor(String value) {
        try {
            return value == null ? null : Color.parseColor(value.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * "bold", "italic" and "bold_italic" (any case); anything else is normal.
     */
    public static int fontStyle(String value) {
        String name = value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
        switch (name) {
            case "bold": return Typeface.BOLD;
            case "italic": return Typeface.ITALIC;
            case "bold_italic": return Typeface.BOLD_ITALIC;
            default: return Typeface.NORMAL;
        }
    }

    /**
     * Counts down to the config's expiry date with the config's label. The timer stays hidden
     * unless showTimer is set and the date reads as "yyyy-MM-dd'T'HH:mm:ss" (with an optional zone
     * such as "Z" or "+02:00"), "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd".
     */
    public final void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        Date expiry = config.isShowTimer() ? parseDate(config.getExpiryDate()) : null;
        if (expiry == null) {
            timerLayout.setVisibility(View.GONE);
            return;
        }
        timerLabel.setText(config.getTimerLabelFormat());
        timerLayout.setVisibility(View.VISIBLE);
        long left = Math.max(0L, expiry.getTime() - System.currentTimeMillis());
        timerText.setText(formatTimeLeft(left));
        countDownTimer = new CountDownTimer(left, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (timerText != null) timerText.setText(formatTimeLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                if (timerText != null) timerText.setText(formatTimeLeft(0L));
            }
        }.start();
    }

    public static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(value.trim());
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Hours (any number), minutes and seconds: 26 h 3 min 9 s is "26:03:09".
     */
    public static String formatTimeLeft(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /**
     * Loads the offer's sound into a sound pool; OfferSoundListener plays it once the player
     * preparing the same sound is ready. Audio failures are ignored.
     */
    public final void playSound() {
        try {
            soundPool = new SoundPool.Builder().setMaxStreams(1).build();
            soundId = soundPool.load(activity, R.raw.snd_premium, 1);
            mediaPlayer = new MediaPlayer();
            try (AssetFileDescriptor fd = getResources().openRawResourceFd(R.raw.snd_premium)) {
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
            mediaPlayer.setOnPreparedListener(new OfferSoundListener(this));
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        try {
            if (soundPool != null) soundPool.release();
            if (mediaPlayer != null) mediaPlayer.release();
        } catch (Exception ignored) {
        }
        soundPool = null;
        mediaPlayer = null;
        super.onDestroyView();
    }
}
