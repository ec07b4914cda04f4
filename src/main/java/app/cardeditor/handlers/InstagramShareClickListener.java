/*
 * Shares the card result image to one specific app package. It logs an analytics event when
 * analytics exist, then builds an image send intent for the fragment's imageUri with read
 * permission granted. If that package can handle the intent it opens a chooser; otherwise it falls
 * back to the fragment's general shareImage.
 */
package app.cardeditor.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardResultFragment;

public final class InstagramShareClickListener implements View.OnClickListener {

    public final CardResultFragment fragment;

    public InstagramShareClickListener(CardResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FirebaseAnalytics analytics = this.fragment.activity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("editor_share_instagram", null);
        }
        Uri fileURI = this.fragment.imageUri;
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, fileURI);
        share.setPackage("com.instagram.android");
        // Without the grant flag, the receiving app could not read the content URI it is given.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (share.resolveActivity(this.fragment.requireContext().getPackageManager()) != null) {
            this.fragment.startActivity(Intent.createChooser(share, this.fragment.getString(R.string.share)));
        } else {
            this.fragment.shareImage(fileURI);
        }
    }
}
