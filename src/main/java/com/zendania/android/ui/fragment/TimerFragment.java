/*
 * Shows a countdown fragment for one TimerModel, which newInstance puts in a field. onViewCreated
 * leaves at once without a model. Otherwise it reads the pro state, fills the title, works out the
 * cover fields, wires the scratch card, animation and image-load listeners to this fragment, and
 * starts the countdown. The countdown posts itself on a main-thread handler each second until time
 * runs out. onDestroyView clears that handler, so no tick outlives the views.
 */
package com.zendania.android.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.AppPrefs;
import app.ui.BaseFragment;
import app.ui.callbacks2.TimerAnimationEndListener;
import app.ui.callbacks2.TimerImageLoadListener;
import app.ui.callbacks2.TimerSubscriptionListener;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.model.TimerModel;
import com.zendania.android.ui.UserActivity;

import java.util.Date;
import java.util.Locale;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

/**
 * The countdown to a coming story (a timer among the photos): its cover under a scratch card that
 * a free user may scratch a few times, the time left, and a calendar reminder. A tap on the timer
 * opens the story page.
 */
public class TimerFragment extends BaseFragment<UserActivity> {

    @BindView(R.id.image) public SimpleDraweeView image;
    @BindView(R.id.title) public TextView title;
    @BindView(R.id.timer) public TextView timer;
    @BindView(R.id.reminder) public TextView reminder;
    @BindView(R.id.scratchCard) public ScratchCardLayout scratchCard;
    @BindView(R.id.imageLockLayout) public FrameLayout imageLockLayout;
    @BindView(R.id.animationView) public LottieAnimationView animationView;

    /**
     * Set only through newInstance, not through the arguments bundle, so a fragment the system
     * recreates has it null and onViewCreated goes back.
     */
    public TimerModel timerModel;
    /**
     * The cover, which the scratch card shows blurred.
     */
    public Uri imageUri;
    /**
     * The picture put under the scratch card once its cover is set: the story's own image, else
     * the cover itself.
     */
    public String bitmap;
    public boolean hasBg;
    /**
     * Read from AppPrefs.isPro each time the view is created.
     */
    public boolean subscribed;
    public int eraseLimit = PhotoFragment.ERASE_LIMIT;
    /**
     * Bound to the main looper so the countdown runs on the UI thread and may touch the views;
     * every pending post is dropped in onDestroyView.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Writes the time left every second; at zero the timer reads as open.
     */
    public final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            if (!viewReady) {
                return;
            }
            // A missing timer date counts as zero left, so the timer reads as open at once.
            long left = timerModel.getTimerDate() != null ? timerModel.getTimerDate().getTime() - System.currentTimeMillis() : 0;
            if (left <= 0) {
                timer.setText(R.string.timer_open);
                reminder.setVisibility(View.GONE);
                return;
            }
            // Days, hours, minutes, seconds: 93,784,000 ms is 93,784 s, shown as "1:02:03:04".
            long seconds = left / 1000;
            timer.setText(String.format(Locale.getDefault(), "%d:%02d:%02d:%02d",
                    seconds / 86400, (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60));
            // Only this path reposts, so the loop stops for good once time runs out or the view is
            // not ready.
            handler.postDelayed(this, 1000L);
        }
    };

    public static TimerFragment newInstance(@NonNull TimerModel timerModel) {
        TimerFragment fragment = new TimerFragment();
        fragment.timerModel = timerModel;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_timer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing below can work without a model, so the fragment goes back instead.
        if (timerModel == null) {
            activity.onBackPressed();
            return;
        }
        subscribed = AppPrefs.isPro(activity);
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("timer_show", null);
        }

        title.setText(timerModel.hasStory() ? timerModel.getStory().getName() : timerModel.getTimerText());
        String cover = timerModel.getTimerImage();
        imageUri = cover != null ? Uri.parse(cover) : null;
        bitmap = timerModel.hasStory() && timerModel.getStory().getImage() != null ? timerModel.getStory().getImage() : cover;
        // A blank value such as "  " counts as no background.
        hasBg = bitmap != null && !bitmap.trim().isEmpty();

        scratchCard.setScratchListener(new TimerSubscriptionListener(this));
        animationView.addAnimatorListener(new TimerAnimationEndListener(this));
        animationView.playAnimation();
        // imageUri may be null here; passing the old controller lets Fresco reuse it for the new
        // request.
        image.setController(Fresco.newDraweeControllerBuilder()
                .setUri(imageUri)
                .setControllerListener(new TimerImageLoadListener(this))
                .setOldController(image.getController())
                .build());
        // Posted rather than run directly, so the first tick comes on the next main-loop turn.
        handler.post(countdown);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Opens the story page of the timer's story.
     */
    @OnClick(R.id.timer)
    public void onTimerClick() {
        // A timer with no story ignores the tap.
        if (timerModel != null && timerModel.hasStory()) {
            activity.replaceFragment(StoryFragment.newInstanceWithStory(timerModel.getStory().getId(), timerModel.getStory()));
        }
    }

    /**
     * Offers a calendar event at the timer's date.
     */
    @OnClick(R.id.reminder)
    public void onReminderClick() {
        Date date = timerModel != null ? timerModel.getTimerDate() : null;
        if (date == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, date.getTime());
        // The event lasts 15 minutes (900,000 ms).
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, date.getTime() + 15 * 60 * 1000L);
        // Uses the title as shown: the story's name, else the timer text.
        intent.putExtra(CalendarContract.Events.TITLE, title.getText().toString());
        // Without an app that handles the insert, startActivity throws; the error is dropped and
        // the click is still logged.
        try {
            startActivity(intent);
        } catch (Exception ignored) {
        }
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("timer_reminder_click", null);
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("timer_back_click", null);
        }
        activity.onBackPressed();
    }
}
