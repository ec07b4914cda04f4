/*
 * Gives the base hint dialog its content through four overrides. The title, subtitle and skip
 * texts are read from string resources with the dialog's context each time they are asked for. The
 * video is returned as a raw resource id.
 */
package dialog;

import android.content.Context;

import com.zendania.android.R;
import com.zendania.android.ui.dialog.hint.BaseHintDialog;

/**
 * The hint shown the first time the stories tab opens.
 */
public class HintDialog extends BaseHintDialog {

    public HintDialog(Context context) {
        super(context);
    }

    @Override
    public String getSkipText() {
        return getContext().getString(R.string.hint_stories_skip);
    }

    @Override
    public String getSubtitleText() {
        return getContext().getString(R.string.hint_stories_subtitle);
    }

    @Override
    public String getTitleText() {
        return getContext().getString(R.string.hint_stories_title);
    }

    @Override
    public int getVideoResId() {
        return R.raw.vid_story_1;
    }
}
