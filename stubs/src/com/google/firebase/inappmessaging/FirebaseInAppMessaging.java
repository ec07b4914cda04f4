/*
 * Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served): a plain stand-in
 * that takes the app's calls and shows no campaign, as the service has none here.
 */
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    /** There are no messages to hold back or let through. */
    public void setMessagesSuppressed(Boolean suppressed) {
    }

    /** No campaign is fetched here, so no trigger ever shows a message. */
    public void triggerEvent(String eventName) {
    }
}
