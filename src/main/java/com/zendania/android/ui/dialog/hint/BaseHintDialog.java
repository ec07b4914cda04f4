package com.zendania.android.ui.dialog.hint;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import c1.b_2;

import com.facebook.internal.w_2;
import com.zendania.android.R;
import com.zendania.android.ui.view.SquarePlayerView;

import text.TextFormatter;

import zb.n0_2;

/**
 * Full-screen hint dialog. Subclasses supply the title, subtitle, skip text and video resource
 * through the abstract getters.
 */
public abstract class BaseHintDialog extends Dialog {

    @BindView
    public View layout;
    @BindView
    public View container;
    @BindView
    public SquarePlayerView playerView;
    @BindView
    public TextView title, subtitle, skip;
    public n0_2 player;

    public BaseHintDialog(Context context) {
        super(context, R.style.DialogStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hint);
        // Binding must come before the setText calls below, since title, subtitle and skip stay
        // null until bound.
        ButterKnife.bind(this);
        // These abstract getters run inside the base constructor, before a subclass's own fields
        // are initialised, so overrides must not depend on them.
        title.setText(getTitleText());
        subtitle.setText(getSubtitleText());
        skip.setText(TextFormatter.format(getSkipText()));
    }

    public abstract String getSkipText();

    public abstract String getSubtitleText();

    public abstract String getTitleText();

    public abstract int getVideoResId();

    @OnClick
    public void onLayoutClick() {
        dismiss();
    }

    @OnClick
    public void onButtonClick() {
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // dimmed background color resolved from resources
            getWindow().setBackgroundDrawable(new ColorDrawable(
                    b_2.d_2.a(getContext(), R.color.colorDark20)
            ));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Player start is posted to the view's queue, so it runs after onStart returns.
        playerView.post(new w_2(4, this));
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            // The player is released and cleared on every stop. Exceptions are swallowed so onStop
            // always completes.
            if (player != null) {
                // release the player
                player.a();
                player = null;
            }
        } catch (Exception ignored) {}
    }
}
