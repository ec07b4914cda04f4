package selection;

import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;
import com.zendania.android.cardeditor.ui.TemplateGalleryAdapter;

/**
 * Ties the template thumbnails to the template picker, whose card shows the picked template.
 */
public final class TemplateSelectListener implements TemplateGalleryAdapter.TemplateSelectionListener {

    public final CardTemplateSelectionFragment fragment;

    public TemplateSelectListener(CardTemplateSelectionFragment fragment) {
        this.fragment = fragment;
    }
}
