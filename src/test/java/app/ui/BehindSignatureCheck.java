package app.ui;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * For tests only: under Robolectric the app has no signing certificate, so BaseActivity.getView
 * stops every activity. Tests that run the jobs begin behind that check through this shadow; the
 * app itself keeps the check in force.
 */
@Implements(BaseActivity.class)
public class BehindSignatureCheck extends ShadowActivity {
    @Implementation
    protected static void getView(Context context) {
    }
}
