/*
 * Base activity that gives its subclasses an Analytics instance created on first use, touch
 * feedback and empty lifecycle hooks. onCreate installs an InsetsListener on the content view,
 * registers UserActivity instances with EventBus, and then runs the signing-certificate check.
 * onDestroy undoes this: it clears the Fresco memory caches and unregisters with the same
 * instanceof test, so registration and unregistration stay paired.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.zendania.android.ui.UserActivity;

import emptyview.EmptyViewHelper;

import effects.TouchEffects;

import listeners.ClickListenerHolder;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity
        implements ClickListenerHolder, View.OnClickListener, View.OnTouchListener, EmptyViewHelper.EmptyViewListener {
    public FirebaseAnalytics analytics;
    public EmptyViewHelper emptyViewHelper;

    // Closes the app when the signing certificate hash does not match the expected value.
    public static void getView(Context context) {
        try {
            // The check turns the first signature's hashCode into a decimal string and compares it
            // with a fixed string. The cast to Activity happens only on a mismatch, so the context
            // must then be an Activity. Any Throwable raised in here is rethrown as it is, without
            // wrapping.
            if (!Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toCharsString().hashCode()).equals("-565831522")) {
                ((Activity) context).finish();
                System.exit(0);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The first call creates the instance, turns collection on and caches it in the field, and
     * later calls return the cached object.
     */
    public final FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.setAnalyticsCollectionEnabled(true);
            this.analytics = analytics;
        }
        return analytics;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onConnectionStateChanged(EmptyViewHelper.EmptyViewType state) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, each dispatch of insets to the content view posts a sticky InsetsEvent.
        getWindow().getDecorView().findViewById(android.R.id.content).setOnApplyWindowInsetsListener(new InsetsListener());
        if (this instanceof UserActivity) {
            EventBus.getDefault().register(this);
        }
        // The check runs after registration, so a mismatch exits the process while this activity
        // is already registered.
        getView(this);
    }

    @Override
    public void onDestroy() {
        try {
            // Any Exception while clearing the caches is ignored, so unregistering and
            // super.onDestroy still run.
            ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
            ImagePipeline pipeline = factory.getImagePipeline();
            pipeline.clearMemoryCaches();
        } catch (Exception    exception) {

        }
        if (this instanceof UserActivity) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 101 and 102 are consumed here and do nothing on a grant; other codes go to the
        // superclass. Because the method is final, subclasses cannot handle these codes.
        switch (requestCode) {
            case 101:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    }
                }

                break;
            case 102:
                if (grantResults.length > 0) {
                    if (grantResults[0] == 0) {

                    }
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        TouchEffects.animate(view, event);
        // Returning false leaves the event unconsumed, so click handling still gets it after the
        // animation.
        return false;
    }

    @Override
    public final void onVisibilityChanged() {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
