/*
 * Builds Firebase short dynamic links for posts and stories. A progress dialog is shown during the
 * build, and the result is passed to ShareLinkCallback. Post and story entry points both map their
 * model fields onto createShareLink, which assembles the link, preview metadata and platform
 * parameters before starting the asynchronous build.
 */
package app.share;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.zendania.android.R;
import com.zendania.android.model.PostModel;
import com.zendania.android.model.stories.StoryModel;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import app.ui.NavigationActivity;

public final class ShareLinks {
    /**
     * The action code is passed through unchanged to ShareLinkCallback, where 1 means copy and any
     * other value means share.
     */
    public static void sharePost(NavigationActivity activity, PostModel post, int mAction) {
        createShareLink(activity, post.getTitle(), post.getDescription(), post.getImageUrl(), "post",
                        post.getId(), mAction);
    }
    /**
     * The dialog is shown before the link is built, and only the callback dismisses it.
     */
    public static void createShareLink(NavigationActivity activity, String title, String text, String image,
                                       String type, int id, int mAction) {
        try {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setTitle(R.string.text_please_wait);
            dialog.setMessage(activity.getString(R.string.preparing_link));
            dialog.show();
            DynamicLink.SocialMetaTagParameters.Builder bundle = new DynamicLink.SocialMetaTagParameters.Builder();
            // The preview description is capped at 150 characters. For example, 200 characters
            // become the first 150 plus an ellipsis, while exactly 150 stay unchanged. A null text
            // throws, and the catch block reports it.
            String substring = text.substring(0, Math.min(text.length(), 150));
            if (text.length() > 150) substring += "...";
            bundle.setTitle(title);
            bundle.setDescription(substring);
            // A preview image is set only when the URL is non-null and not blank.
            if (image != null && !image.trim().isEmpty()) bundle.setImageUrl(Uri.parse(image));
            FirebaseDynamicLinks linkComponent = FirebaseDynamicLinks.getInstance();
            DynamicLink.Builder helper = linkComponent.createDynamicLink();
            // The deep link is the content type and id joined by a slash, for example post/42.
            helper.setLink(Uri.parse("" + type + "/" + id));
            // setDynamicLinkDomain is called only when one of these patterns matches the prefix
            // string; otherwise only the URI prefix below applies.
            if ("https://links.example".matches("")
                || "https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) helper.setDynamicLinkDomain("https://links.example".replace("https://", ""));
            helper.setDomainUriPrefix("https://links.example");
            // The Android parameters name the app's package (the Builder reads it from FirebaseApp).
            helper.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());
            DynamicLink.IosParameters.Builder bundle3 = new DynamicLink.IosParameters.Builder("");
            bundle3.setAppStoreId("");
            helper.setIosParameters(bundle3.build());
            DynamicLink.GoogleAnalyticsParameters.Builder bundle4 = new DynamicLink.GoogleAnalyticsParameters.Builder();
            bundle4.setSource("");
            bundle4.setCampaign("share_link_" + type + "_android");
            helper.setGoogleAnalyticsParameters(bundle4.build());
            helper.setSocialMetaTagParameters(bundle.build());
            // Tying the listener to the activity means it is removed when the activity stops, so
            // the callback does not run against a stopped screen.
            helper.buildShortDynamicLink().addOnCompleteListener(activity, new ShareLinkCallback(dialog, mAction, activity));
        } catch (Exception e) {
            // Reached only if a synchronous step fails; asynchronous failures are reported by the
            // callback.
            Toast.makeText(activity, R.string.text_link_not_created, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Maps the story's name, description and image onto the same link builder, with the type set
     * to story.
     */
    public static void shareStory(NavigationActivity activity, StoryModel story, int mAction) {
        createShareLink(activity, story.getName(), story.getDescription(), story.getImage(),
                        "story", story.getId(), mAction);
    }
}
