/*
 * A premium screen that highlights part of its remote title in bold, accent colour and large size,
 * then fades its views in one after another and slowly zooms the background. onViewCreated sets
 * the texts and turns the title's starred segment into spans with the stars removed. It shifts
 * decor, title, subtitle and the inherited getPremium button up by 24 dp and hides them along with
 * terms, then starts staggered animations that bring each back into place. A last animation zooms
 * the background to 1.3× over 25 s and back once.
 */
package com.zendania.android.ui.fragment.subscription;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import butterknife.BindView;

import com.zendania.android.R;

import strings.RemoteStrings;

import util.DisplayUtils;

public class Subscription7Fragment extends SubscriptionFragment {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.subtitle)
    public TextView subtitle;

    @BindView(R.id.decor)
    public View decor;

    @BindView(R.id.background)
    public View background;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscription_7, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title.setText(RemoteStrings.getString(activity, "premium_7_title"));
        subtitle.setText(RemoteStrings.getString(activity, "premium_7_subtitle"));

        // The text is read back from the view, so the spans are placed on the exact string just
        // set.
        String titleString = title.getText().toString().trim();

        int mainColor = ContextCompat.getColor(activity, R.color.colorTextAccentLight);

        // The first two stars mark the highlighted part; in "Go *Premium* now" they sit at 3 and
        // 11.
        int indexOfStar1 = titleString.indexOf('*');
        int indexOfStar2 = titleString.indexOf('*', indexOfStar1 + 1);

        // Every star is removed, so characters after the first star shift left by one; "Go Premium
        // now" keeps Premium at positions 3 to 10.
        SpannableString spannableString = new SpannableString(titleString.replace(String.valueOf('*'), ""));

        // end subtracts one for the removed opening star, giving 11 − 1 = 10 in the example; with
        // fewer than two stars, end is −2, setSpan throws, and the catch leaves the title
        // unstyled.
        int start = Math.max(indexOfStar1, 0);
        int end = indexOfStar2 - 1;

        try {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(mainColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The size 55 is in dp because the second argument is true.
            spannableString.setSpan(new AbsoluteSizeSpan(55, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.getMessage();
        }

        title.setText(spannableString);

        // Start times in ms are decor at 0, title at 610, subtitle at 1165, button at 1720, and
        // terms and the background zoom at 2275, each step adding 10% of delay.
        int dpY = 24;
        int delay = 555;
        int totalTime = 25 * 1000;
        int t1Time = 1110;
        int t2Time = 1665;
        int t3Time = 2220;

        // A negative dp offset lifts each view up, so it slides down 24 dp to its place as it
        // fades in.
        int transition = DisplayUtils.dpToPx(activity, -dpY);
        decor.setTranslationY(transition);
        title.setTranslationY(transition);
        subtitle.setTranslationY(transition);
        getPremium.setTranslationY(transition);
        decor.setAlpha(0);
        title.setAlpha(0);
        subtitle.setAlpha(0);
        getPremium.setAlpha(0);
        // terms only fades in and is never shifted.
        terms.setAlpha(0);

        ViewPropertyAnimatorCompat compat = ViewCompat.animate(decor)
                .translationY(DisplayUtils.dpToPx(activity, 0))
                .alpha(1)
                .setDuration(delay)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay(0);
        compat.start();

        ViewPropertyAnimatorCompat compat2 = ViewCompat.animate(title)
                .translationY(DisplayUtils.dpToPx(activity, 0))
                .alpha(1)
                .setDuration(delay)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay((long) (delay + delay * 0.1d));
        compat2.start();

        ViewPropertyAnimatorCompat compat3 = ViewCompat.animate(subtitle)
                .translationY(DisplayUtils.dpToPx(activity, 0))
                .alpha(1)
                .setDuration(delay)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay((long) (t1Time + delay * 0.1d));
        compat3.start();

        ViewPropertyAnimatorCompat compat4 = ViewCompat.animate(getPremium)
                .translationY(DisplayUtils.dpToPx(activity, 0))
                .alpha(1)
                .setDuration(delay)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay((long) (t2Time + delay * 0.1d));
        compat4.start();


        ViewPropertyAnimatorCompat compat5 = ViewCompat.animate(terms)
                .alpha(1)
                .setDuration(delay)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay((long) (t3Time + delay * 0.1d));
        compat5.start();

        // The listener starts the reverse zoom when this one ends, so the background grows for 25
        // s and then shrinks for 25 s.
        ViewPropertyAnimatorCompat compat6 = ViewCompat.animate(background)
                .scaleX(1.3f)
                .scaleY(1.3f)
                .setDuration(totalTime);
        compat6.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                // ViewCompat.animate returns the same animator for the same view, so
                // setListener(null) removes this listener and the zoom runs once instead of
                // looping.
                ViewPropertyAnimatorCompat compat6 = ViewCompat.animate(background)
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(totalTime)
                        .setListener(null);
                compat6.start();
            }
        });
        compat6.setStartDelay((long) (t3Time + delay * 0.1d));
        compat6.start();
    }

    /**
     * Supplies this screen's button label from its premium_7_ key.
     */
    @Override
    public String getButtonTitle() {
        return RemoteStrings.getString(activity, "premium_7_subscribe_button_title");
    }
}
