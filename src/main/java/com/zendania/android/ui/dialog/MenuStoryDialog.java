/*
 * Shows a full-screen, untitled menu over a StoryActivity with share, settings, exit and close
 * actions. Views and clicks are wired by ButterKnife through MenuStoryDialog_ViewBinding, whose
 * listeners call the four handlers below.
 */
package com.zendania.android.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendania.android.R;
import com.zendania.android.ui.StoryActivity;

import sharing.ShareHelper;

import y0.b_2;

public class MenuStoryDialog extends Dialog {
    @BindView
    public TextView share;
    @BindView
    public TextView settings;
    @BindView
    public TextView exit;

    public StoryActivity storyActivity;

    public MenuStoryDialog(StoryActivity content) {
        super(content, R.style.DialogStyle);
        this.storyActivity = content;
        // The no-title feature must be requested before setContentView, and binding must follow
        // setContentView so the layout's views exist to be found.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_story_menu);
        ButterKnife.bind(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            // A transparent background plus MATCH_PARENT sizing lets the dialog's own layout fill
            // the screen.
            getWindow().setBackgroundDrawable(new ColorDrawable(b_2.d.a(getContext(), android.R.color.transparent)));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @OnClick
    public void onShareClick(){
        ShareHelper.share(storyActivity, storyActivity.story, 0);
    }

    @OnClick
    public void onSettingsClick(){
        (new SettingsStoryDialog(storyActivity)).show();
    }

    @OnClick
    public void onExitClick(){
        // Ends the whole story screen rather than only dismissing this menu.
        storyActivity.finish();
    }

    @OnClick
    public void onCloseClick(){
        dismiss();
    }
}
