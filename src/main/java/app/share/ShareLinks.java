package app.share;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.zendania.android.R;
import com.zendania.android.model.PostModel;
import com.zendania.android.model.stories.StoryModel;

import ji.e_2;
import mj.a_2;
import mj.b_2;
import app.ui.NavigationActivity;

public final class ShareLinks {
    public static void sharePost(NavigationActivity activity, PostModel post, int mAction) {
        createShareLink(activity, post.getTitle(), post.getDescription(), post.getImageUrl(), "post",
                        post.getId(), mAction);
    }
    public static void createShareLink(NavigationActivity activity, String title, String text, String image,
                                       String type, int id, int mAction) {
        try {
            ProgressDialog dialog = new ProgressDialog(activity);
            dialog.setTitle(R.string.text_please_wait);
            dialog.setMessage(activity.getString(R.string.preparing_link));
            dialog.show();
            Bundle bundle = new Bundle();
            String substring = text.substring(0, Math.min(text.length(), 150));
            if (text.length() > 150) substring += "...";
            bundle.putString("", title);
            bundle.putString("", substring);
            if (image != null && !image.trim().isEmpty()) bundle.putParcelable("", Uri.parse(image));
            b_2 linkComponent;
            synchronized (b_2.class) {
                linkComponent = e_2.c().b(b_2.class);
            }
            a_2 helper = linkComponent.a();
            helper.c.putParcelable("link", Uri.parse("" + type + "/" + id));
            if ("https://links.example".matches("")
                || "https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) helper.b.putString("domain", "https://links.example".replace("https://", ""));
            helper.b.putString("domainUriPrefix", "https://links.example");
            e_2.c();
            Bundle bundle2 = new Bundle();
            e_2 firebaseApp = e_2.c();
            firebaseApp.a();
            bundle2.putString("", firebaseApp.a.getPackageName());
            helper.c.putAll(bundle2);
            Bundle bundle3 = new Bundle();
            bundle3.putString("", "");
            bundle3.putString("", "");
            helper.c.putAll(bundle3);
            Bundle bundle4 = new Bundle();
            bundle4.putString("", "");
            bundle4.putString("", "share_link_" + type + "_android");
            helper.c.putAll(bundle4);
            helper.c.putAll(bundle);
            helper.a().q(activity, new ShareLinkCallback(dialog, mAction, activity));
        } catch (Exception e) {
            Toast.makeText(activity, R.string.text_link_not_created, Toast.LENGTH_LONG).show();
        }
    }
    public static void shareStory(NavigationActivity activity, StoryModel story, int mAction) {
        createShareLink(activity, story.getName(), story.getDescription(), story.getImage(),
                        "story", story.getId(), mAction);
    }
}
