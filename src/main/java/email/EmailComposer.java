package email;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent of an email to the app's support: the support address, a subject and an
 * optional body. The feedback screen and the device-info screen send their mails through it.
 */
public final class EmailComposer {
    public static final String SUPPORT_ADDRESS = "support@mail.example";

    public final Context context;
    public String[] recipients = new String[0];
    public String subject;
    public String body;

    public EmailComposer(Context context) {
        this.context = context;
    }

    public void addSupportAddress() {
        recipients = new String[]{SUPPORT_ADDRESS};
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /** A mailto: intent, so only email apps answer it. */
    public Intent build() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        return intent;
    }
}
