/*
 * Header strip that offers premium to non-pro users and shows a pro label to pro users; tapping
 * either opens a fragment in the host activity. Clicks do nothing until update has supplied the
 * activity and the source string passed on to the subscription screen. update also picks which of
 * the two views is visible. After a click is handled, the optional ClickListener is notified.
 */
package com.zendania.android.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.prefs.AppPrefs;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.AboutPremiumFragment;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

public class PremiumTopView extends FrameLayout implements View.OnClickListener {

    @Nullable
    public UserActivity activity;

    @Nullable
    public String source;

    @Nullable
    public View proView;
    @Nullable
    public View proLabelView;

    @Nullable
    public ClickListener clickListener;

    /** Notified after either premium entry point has been clicked. */
    public interface ClickListener {
        void onPremiumClick();
    }

    public PremiumTopView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Any existing children are removed before the layout is inflated and attached under this
        // view.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.view_premium_top, this, true);

        proView = findViewById(R.id.getPro);
        proLabelView = findViewById(R.id.proLabel);

        proView.setOnClickListener(this);
        proLabelView.setOnClickListener(this);
    }

    public final void update(@NonNull UserActivity context, @Nullable String source) {
        this.activity = context;
        this.source = source;

        // Pro status is read on every update call, so update must run again after it changes for
        // the two views to swap.
        boolean isPro = AppPrefs.isPro(getContext());

        proView.setVisibility(isPro ? GONE : VISIBLE);

        proLabelView.setVisibility(isPro ? VISIBLE : GONE);
    }

    @Override
    public final void onClick(View v) {
        if (activity == null) return;

        switch (v.getId()) {
            case R.id.getPro:
                // Logs get_premium_top_click only when the activity supplies an analytics
                // instance.
                activity.replaceFragment(SubscriptionFragment.create(activity, source));
                FirebaseAnalytics analytics = activity.getAnalytics();
                if (analytics != null)
                    analytics.logEvent("get_premium_top_click", null);
                break;

            case R.id.proLabel:
                Fragment fragment = new AboutPremiumFragment();
                fragment.setArguments(new Bundle());
                activity.replaceFragment(fragment);
                break;
        }

        // Runs after either branch, once the new fragment has been requested.
        if (clickListener != null)
            clickListener.onPremiumClick();
    }

    public void setClickListener(@NonNull ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
