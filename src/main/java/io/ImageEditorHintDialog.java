package io;

import android.content.Context;

import com.zendania.android.R;
import com.zendania.android.ui.dialog.hint.BaseHintDialog;

/**
 * The hint shown the first time the device gallery opens with the permission to read the photos.
 */
public class ImageEditorHintDialog extends BaseHintDialog {

    public ImageEditorHintDialog(Context context) {
        super(context);
    }

    @Override
    public String getSkipText() {
        return getContext().getString(R.string.hint_image_editor_skip);
    }

    @Override
    public String getSubtitleText() {
        return getContext().getString(R.string.hint_image_editor_subtitle);
    }

    @Override
    public String getTitleText() {
        return getContext().getString(R.string.hint_image_editor_title);
    }

    @Override
    public int getVideoResId() {
        return R.raw.vid_hint_image_editor;
    }
}
