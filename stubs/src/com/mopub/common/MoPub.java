/*
 * Stand-in for the MoPub SDK (its ad service is not here): a plain stand-in with the members the
 * app calls. Initialisation finishes at once; no rewarded video ever loads (the load fails with
 * NO_FILL), so no reward is ever granted.
 */
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public final class MoPub {

    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    private MoPub() {
    }

    /** Reports the initialisation finished, on the main thread. */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
