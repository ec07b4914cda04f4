package com.zendania.android.cardeditor.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import b7.g_2;

import butterknife.BindView;

import c7.h_2;

import clicks.SaveClickListener;
import clicks.ShareMoreClickListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import app.glue.MultiTaskRunnable;

import handlers.FacebookShareClickListener;
import app.cardeditor.handlers.InstagramShareClickListener;
import app.cardeditor.handlers.NavigationClickListener;
import app.cardeditor.handlers.SharePhotoClickListener;

import j6.m_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import l6.r_2;

import menu.ResultMenuItemClickListener;

import room.SaveImageRunnable;
import app.room.WebViewRunnable;

import s6.l_2;

import app.ui.BaseFragment;

import util.ThemeUtils;
import com.bumptech.glide.Glide;

/**
 * Shows the finished image with a blurred copy behind it, and offers save and share actions.
 */
public class CardResultFragment extends BaseFragment<UserActivity> {

    public ep.d_2 presenter;

    @BindView
    public TextView buttonFacebook;

    @BindView
    public TextView buttonInstagram;

    @BindView
    public TextView buttonMore;

    @BindView
    public TextView buttonSave;

    @BindView
    public ImageView imageBlurBg;

    @BindView
    public ImageView imageResult;
    public Uri imageUri;
    public boolean fromPhotoEditor;

    /**
     * The "uri" and "fromPhotoEditor" keys must match the ones read back in onCreate.
     */
    public static CardResultFragment newInstance(Uri uri, boolean fromPhotoEditor) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("uri", uri);
        arguments.putBoolean("fromPhotoEditor", fromPhotoEditor);
        CardResultFragment fragment = new CardResultFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static final int DEFAULT_FLAGS = 0;


    @BindView
    public TextView labelShare;

    @BindView
    public Toolbar toolbar;

    public Handler mainHandler;
    /**
     * A single thread, so saves submitted here run one at a time in submission order.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public final MultiTaskRunnable saveTask = new MultiTaskRunnable(4, this);
    public final WebViewRunnable shareTask = new WebViewRunnable(1, this);

    /**
     * On API 29 and later the write-permission check is skipped. Below that, a missing grant asks
     * for the permission first and the save is retried from onRequestPermissionsResult.
     */
    public final void saveImage() {
        boolean isGranted;
        isGranted = Build.VERSION.SDK_INT >= 29
                || c1.b_2.a(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;  // 0 means granted
        if (isGranted) {
            executor.submit(new SaveImageRunnable(3, this));
        } else {
            // Request code 343 must match the one checked in onRequestPermissionsResult.
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 343);
        }
    }

    public final void shareImage(Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", getString(R.string.editor_share_text));
        // Flag 1 grants the receiving app read access to the stream URI.
        intent.addFlags(1);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.imageUri = (Uri) requireArguments().getParcelable("uri");
        this.fromPhotoEditor = requireArguments().getBoolean("fromPhotoEditor");
        // Created on the main looper, so anything posted through it runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_result, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops anything still queued, so nothing posted earlier runs against a destroyed view.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only for request 343 with a non-empty, granted result. A denial or an empty
        // result does nothing.
        if (requestCode == 343 && grantResults.length > 0 && grantResults[0] == 0) {
            saveImage();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserActivity activity = this.activity;
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.a(null, "editor_share_show");
        }
        // The icon is tinted only if one is set; without one there is nothing to tint.
        if (this.toolbar.getNavigationIcon() != null) {
            g1.a_2.b_2.g(this.toolbar.getNavigationIcon(), ThemeUtils.resolveColor(R.attr.colorPrimary, requireContext()));
        }
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        this.toolbar.setOnMenuItemClickListener(new ResultMenuItemClickListener(this));
        gr.a_2 blur = new gr.a_2(requireContext());
        // The main image loads into imageResult. The blurred background is loaded only once that
        // image is ready.
        b7.a_2 request = Glide.with(this).k(this.imageUri);
        ((to.e_2) request.q(l_2.b, new s6.j_2(), true))
                .H(new g_2() {

                    @Override
                    public final boolean onResourceReady(Object resource, Object obj, h_2 target, j6.a_2 dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        // The background reuses the already loaded drawable, so imageUri is not
                        // fetched a second time.
                        to.e_2 request = (to.e_2) Glide.with(CardResultFragment.this).d().I(drawable);
                        u6.d_2 options = new u6.d_2();
                        options.w = d7.a_2.b;
                        b7.a_2 request2 = request.N(options);
                        m_2[] transforms = {blur, new s6.i_2()};
                        ((to.e_2) request2.w(new j6.g_2<m_2>(transforms), true)).E(CardResultFragment.this.imageBlurBg);
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(r_2 e, Object obj, h_2 target, boolean isFirstResource) {
                        return false;
                    }
                }).E(this.imageResult);
        this.buttonInstagram.setOnClickListener(new InstagramShareClickListener(this));
        this.buttonFacebook.setOnClickListener(new FacebookShareClickListener(this));
        this.buttonMore.setOnClickListener(new ShareMoreClickListener(1, this));
        this.buttonSave.setOnClickListener(new SaveClickListener(1, this));
        // Without fromPhotoEditor, labelShare keeps the text from the layout.
        if (this.fromPhotoEditor) {
            this.labelShare.setText(R.string.photo_editor_ready_message);
        }
        this.imageResult.setOnClickListener(new SharePhotoClickListener(this));
    }
}
