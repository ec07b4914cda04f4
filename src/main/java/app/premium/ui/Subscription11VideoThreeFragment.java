/*
 * Subscription11Fragment variant whose only change is the video it plays, raw resource vid_nymf_3.
 */
package app.premium.ui;

import com.zendania.android.R;
import com.zendania.android.ui.fragment.subscription.Subscription11Fragment;

public class Subscription11VideoThreeFragment extends Subscription11Fragment {

    @Override
    public final int getVideoResId() {
        return R.raw.vid_nymf_3;
    }
}
