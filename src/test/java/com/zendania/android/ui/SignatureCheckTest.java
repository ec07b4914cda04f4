/*
 * Builds SplashActivity without the BehindSignatureCheck shadow and expects setup to throw from
 * inside app.ui.BaseActivity.getView, with no next activity started.
 */
package com.zendania.android.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signature check is in force: an unsigned app's launch stops in the launcher's onCreate and goes nowhere. */
@RunWith(RobolectricTestRunner.class)
public class SignatureCheckTest {
    @Test
    public void unsignedLaunchStopsAtTheCheck() {
        RuntimeException stop = assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(SplashActivity.class).setup());
        // The stack trace is searched for BaseActivity.getView so that an unrelated
        // RuntimeException thrown during setup cannot satisfy the test.
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(frame -> frame.getClassName().equals("app.ui.BaseActivity")
                && frame.getMethodName().equals("getView")));
        Application app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
