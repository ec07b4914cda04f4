/*
 * Stand-in for the MoPub SDK (its ad service is not here): a plain stand-in with the members the
 * app calls. Initialisation finishes at once; no rewarded video ever loads (the load fails with
 * NO_FILL), so no reward is ever granted.
 */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

public final class MoPubRewardedVideos {

    private static MoPubRewardedVideoListener listener;

    private MoPubRewardedVideos() {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    /** No ad service: the load fails with NO_FILL, on the main thread. */
    public static void loadRewardedVideo(String adUnitId) {
        final MoPubRewardedVideoListener target = listener;
        if (target != null)
            new Handler(Looper.getMainLooper()).post(() -> target.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL));
    }
}
