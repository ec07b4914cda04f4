/*
 * Shows the finished card image passed in as a Uri and offers sharing and saving for it. onCreate
 * reads back the arguments that newInstance packed. onViewCreated loads the image with Glide, adds
 * a blurred copy behind it, and wires the toolbar and buttons to listener objects. Saving runs on
 * a single-thread executor after a storage permission check, and request code 343 routes the
 * permission result back into saveImage. The main-thread handler is cleared in onDestroyView and
 * the executor is shut down in onDestroy.
 */
package com.zendania.android.cardeditor.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import menu.ResultMenuItemClickListener;

import room.SaveImageRunnable;
import app.room.WebViewRunnable;

import app.ui.BaseFragment;
import imageviewer.ImageViewer;
import jp.wasabeef.glide.transformations.BlurTransformation;

import util.ThemeUtils;
import com.bumptech.glide.Glide;

public class CardResultFragment extends BaseFragment<UserActivity> {

    public ImageViewer presenter;

    @BindView(R.id.buttonFacebook)
    public TextView buttonFacebook;

    @BindView(R.id.buttonInstagram)
    public TextView buttonInstagram;

    @BindView(R.id.buttonMore)
    public TextView buttonMore;

    @BindView(R.id.buttonSave)
    public TextView buttonSave;

    @BindView(R.id.imageBlurBg)
    public ImageView imageBlurBg;

    @BindView(R.id.imageResult)
    public ImageView imageResult;
    public Uri imageUri;
    public boolean fromPhotoEditor;

    /**
     * Stores the image Uri under "uri" and the flag under "fromPhotoEditor". onCreate reads these
     * same keys, so the two must stay in step.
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


    @BindView(R.id.labelShare)
    public TextView labelShare;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public Handler mainHandler;
    /**
     * A single worker thread, so save jobs run in submission order and never overlap.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public final MultiTaskRunnable saveTask = new MultiTaskRunnable(4, this);
    public final WebViewRunnable shareTask = new WebViewRunnable(1, this);

    public final void saveImage() {
        boolean isGranted;
        // From Android 10 (API 29, Q) on, the storage permission check is skipped entirely. On
        // older versions WRITE_EXTERNAL_STORAGE must already be granted before a save is queued.
        isGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (isGranted) {
            executor.submit(new SaveImageRunnable(3, this));
        } else {
            // Request code 343 must match the check in onRequestPermissionsResult, which calls
            // saveImage again once the permission is granted. A denial leaves the image unsaved.
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 343);
        }
    }

    /**
     * Builds an ACTION_SEND chooser with the Uri as the stream plus a share text. The
     * read-permission flag lets the receiving app open a content Uri it would otherwise be denied.
     */
    public final void shareImage(Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("*/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.putExtra("android.intent.extra.TEXT", getString(R.string.editor_share_text));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments, so creation
        // should go through newInstance.
        this.imageUri = requireArguments().getParcelable("uri");
        this.fromPhotoEditor = requireArguments().getBoolean("fromPhotoEditor");
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_result, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A null token drops every pending message and callback on the main handler, so none of
        // them run against the released views.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Saves already submitted still finish; the worker thread ends afterwards.
        this.executor.shutdown();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because saveImage requests a single permission. An
        // empty results array, as happens when the request is interrupted, is ignored.
        if (requestCode == 343 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserActivity activity = this.activity;
        FirebaseAnalytics analytics = activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("editor_share_show", null);
        }
        // getNavigationIcon returns null when no icon is set, hence the guard before tinting it
        // with the theme's primary color.
        if (this.toolbar.getNavigationIcon() != null) {
            DrawableCompat.setTint(this.toolbar.getNavigationIcon(), ThemeUtils.resolveColor(R.attr.colorPrimary, requireContext()));
        }
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
        this.toolbar.setOnMenuItemClickListener(new ResultMenuItemClickListener(this));
        BlurTransformation blur = new BlurTransformation();
        // The first load fits the image into imageResult. Its listener reuses the loaded drawable
        // for the blurred, center-cropped background, so the background appears only after the
        // main image loads.
        Glide.with(this).load(this.imageUri).fitCenter()
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        Glide.with(CardResultFragment.this).load(resource)
                                .transform(new MultiTransformation<>(blur, new CenterCrop()))
                                .into(CardResultFragment.this.imageBlurBg);
                        // Returning false lets Glide go on to set the resource on imageResult
                        // itself. Returning true would mark the event as handled and leave that
                        // target empty.
                        return false;
                    }

                    @Override
                    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // False keeps Glide's normal failure handling for the target. No blurred
                        // background is requested on failure.
                        return false;
                    }
                }).into(this.imageResult);
        this.buttonInstagram.setOnClickListener(new InstagramShareClickListener(this));
        this.buttonFacebook.setOnClickListener(new FacebookShareClickListener(this));
        this.buttonMore.setOnClickListener(new ShareMoreClickListener(1, this));
        this.buttonSave.setOnClickListener(new SaveClickListener(1, this));
        // The label text is replaced only in the photo-editor flow; otherwise the layout's own
        // text stays.
        if (this.fromPhotoEditor) {
            this.labelShare.setText(R.string.photo_editor_ready_message);
        }
        this.imageResult.setOnClickListener(new SharePhotoClickListener(this));
    }
}
