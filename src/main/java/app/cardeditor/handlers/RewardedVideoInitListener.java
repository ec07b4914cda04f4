/*
 * Once the ad SDK finishes initializing, grants consent and starts loading the rewarded video with
 * the fragment's listener, unless the fragment no longer has a view.
 */
package app.cardeditor.handlers;

import com.mopub.common.MoPub;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.zendania.android.R;
import com.zendania.android.cardeditor.ui.CardEditorFragment;

public final class RewardedVideoInitListener implements SdkInitializationListener {

    public final CardEditorFragment fragment;

    public RewardedVideoInitListener(CardEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitializationFinished() {
        // A null view means the fragment's view is gone, so nothing is loaded for it.
        if (fragment.getView() == null) {
            return;
        }
        MoPub.getPersonalInformationManager().grantConsent();
        MoPubRewardedVideos.setRewardedVideoListener(fragment.rewardedVideoListener);
        MoPubRewardedVideos.loadRewardedVideo(fragment.getString(R.string.mopub_rewarded_video_id));
    }
}
