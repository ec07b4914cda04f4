/*
 * Debug helper that compares the device's ANDROID_ID with a fixed id. On a match it posts a sticky
 * navigation event that opens the photo editor on a fixed image URI, unless an event of that type
 * is already stored.
 */
package com.zendania.android.photoeditor;

import android.content.ContentResolver;
import android.provider.Settings;

import com.zendania.android.photoeditor.event.PhotoEditorNavigationEvent;

import org.greenrobot.eventbus.EventBus;

public class PhotoEditorDebugUtil {
    private static final String TEST_DEVICE_ID = "77ae73c9f43219fb";

    public static boolean isRunningOnTestDevice(ContentResolver contentResolver) {
        String androidID = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
        );
        // Calling equals on the constant returns false when ANDROID_ID is null, with no exception.
        return TEST_DEVICE_ID.equals(androidID);
    }

    public static void navigateToPhotoEditorWhenOnTestDevice(ContentResolver contentResolver) {
        if (isRunningOnTestDevice(contentResolver)) {
            // Look up an already stored navigation event of this type
            PhotoEditorNavigationEvent event = EventBus.getDefault().getStickyEvent(PhotoEditorNavigationEvent.class);
            // Posts only when no sticky event of this type exists, so repeated calls keep the
            // stored event.
            if (event == null) {
                String imageSource = "content://media/external/images/media/7710";
                // A sticky post keeps the event for subscribers that register after this call.
                EventBus.getDefault().postSticky(
                        new PhotoEditorNavigationEvent(PhotoEditorNavigationEvent.Destination.PHOTO_EDITOR)
                                .withPhotoEditorArgs(imageSource)
                );
            }
        }
    }
}
