/*
 * Logs a share event when analytics is available, then builds a send intent for the fragment's
 * image URI. The intent is limited to one named package and grants read access to the URI. If a
 * component of that package can handle the intent, it is started through a chooser; otherwise the
 * URI goes to the fragment's shareImage.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardResultFragment;

/**
 * Shares the result image to Facebook, or through the general share when Facebook is absent; the
 * Facebook counterpart of InstagramShareClickListener.
 */
public final class FacebookShareClickListener implements View.OnClickListener {

    public final CardResultFragment fragment;

    public FacebookShareClickListener(CardResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FirebaseAnalytics analytics = this.fragment.activity.getAnalytics();
        // Analytics may be absent; the share still goes ahead without the log entry.
        if (analytics != null) {
            analytics.logEvent("editor_share_facebook", null);
        }
        Uri fileURI = this.fragment.imageUri;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, fileURI);
        // Restricting the intent to one package means only that app can answer it.
        share.setPackage("com.facebook.katana");
        // Lets the receiving app read the content URI without holding storage permission itself.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // resolveActivity returns null when no component of that package handles image sends, for
        // example when the app is not installed.
        if (share.resolveActivity(this.fragment.requireContext().getPackageManager()) != null) {
            this.fragment.startActivity(Intent.createChooser(share, this.fragment.getString(R.string.share)));
        } else {
            this.fragment.shareImage(fileURI);
        }
    }
}
