package com.zendania.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.zendania.android.R;
import com.zendania.android.billing.PlayBilling;
import com.zendania.android.ui.fragment.PhotoGalleryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.ui.BehindSignatureCheck;
import server.ApiServer;

/**
 * The README's start command (not part of the test run): with the stand-in API server running, launches the
 * manifest's launcher activity behind the signature check, follows the start chain through the intro to
 * UserActivity and writes what shows to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class, qualifiers = "w411dp-h820dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenshot {
    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.host", server.apiUrl());
        PlayBilling.install(RuntimeEnvironment.getApplication(), new InAppBillingService());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intro.findViewById(R.id.next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            UserActivity user = Robolectric.buildActivity(UserActivity.class, shadowOf(intro).getNextStartedActivity())
                    .setup().get();
            AppStartTest.await(() -> AppStartTest.shown(user) instanceof PhotoGalleryFragment
                    && !((PhotoGalleryFragment) AppStartTest.shown(user)).adapter.isEmpty());
            // The images come from the stand-in over HTTP and are decoded on Fresco's threads.
            for (int i = 0; i < 200; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = user.getWindow().getDecorView();
            // Fresco's fade-in starts at the first draw and runs on the main looper's clock.
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target", "start-screenshot.png");
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Start screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
