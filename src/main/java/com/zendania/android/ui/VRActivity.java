/*
 * Starts from a photo passed in the intent, logs a show event, asks DownloadViewModel to fetch the
 * photo's full-size url under a per-photo file name, and watches its state through
 * VRLoadStateObserver. LoadImageTask decodes a downloaded file to a bitmap small enough for the
 * panorama view. Any failure goes through onLoadError, which shows a toast and closes the screen.
 */
package com.zendania.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.download.DownloadViewModel;
import app.prefs.AppPrefs;
import app.ui.BaseActivity;
import app.ui.callbacks.VRLoadStateObserver;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.model.PhotoModel;
import com.zendania.android.model.config.ImageDisplayParameters;

import vr.PanoramaView;

/**
 * The 360-degree view of a VR photo: downloads the full-size image into the app's file cache,
 * shows it in the panorama view and plays the photo's sound, if it has one.
 */
public class VRActivity extends BaseActivity {

    /**
     * Longest side, in pixels, a panorama is decoded to.
     */
    public static final int MAX_SIZE = 4096;

    public View loading;
    public PanoramaView panoramaView;
    public DownloadViewModel downloadViewModel;
    /**
     * Created with the activity and released in onDestroy; release errors are swallowed so
     * super.onDestroy still runs.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public PhotoModel photo;

    public static void show(Context context, PhotoModel photo) {
        Intent intent = new Intent(context, VRActivity.class);
        intent.putExtra("photo", (Parcelable) photo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity is already finishing after the base setup, nothing else is built.
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_vr);
        loading = findViewById(R.id.loading);
        panoramaView = findViewById(R.id.panorama);
        findViewById(R.id.back).setOnClickListener(view -> finish());

        photo = getIntent().getParcelableExtra("photo");
        // Without a photo extra there is nothing to load, so the screen closes without an error
        // toast.
        if (photo == null) {
            finish();
            return;
        }
        // getAnalytics can return null, in which case the event is skipped.
        FirebaseAnalytics analytics = getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("photo_id", photo.getId());
            analytics.logEvent("photo360_show", bundle);
        }
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        downloadViewModel.state.observe(this, new VRLoadStateObserver(this));
        // AppPrefs.isPro is handed to getFullSizeUrl; a null result ends in onLoadError before any
        // download is requested.
        String url = photo.getFullSizeUrl(AppPrefs.isPro(this), new ImageDisplayParameters());
        if (url == null) {
            onLoadError();
            return;
        }
        // The file name carries the photo id, for example vr_42.jpg for id 42.
        downloadViewModel.download(url, "vr_" + photo.getId() + ".jpg");
    }

    @Override
    public void onDestroy() {
        try {
            mediaPlayer.release();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    /**
     * The panorama could not be had: says so and closes.
     */
    public void onLoadError() {
        Toast.makeText(this, R.string.text_error_download_photo, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Decodes the downloaded panorama off the main thread, scaled down to MAX_SIZE, and shows it.
     */
    public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... paths) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(paths[0], bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits MAX_SIZE. An 8000x4000 file gives
            // 8000 at sample 1, then 4000 at sample 2, so it decodes to 4000x2000. If the bounds
            // pass fails, outWidth is -1, the loop does not run and the second decode returns
            // null.
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeFile(paths[0], options);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A result that arrives after the activity began finishing is dropped, so a closing
            // screen gets no toast or view update.
            if (isFinishing()) {
                return;
            }
            if (bitmap == null) {
                onLoadError();
            } else {
                panoramaView.loadImage(bitmap);
            }
        }
    }
}
