package tasks;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zendania.android.NymfApp;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.CardTemplateSelectionFragment;

/**
 * The template picker's toolbar button: opens the card editor on the picked template.
 */
public final class TemplateMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final CardTemplateSelectionFragment fragment;

    public TemplateMenuItemClickListener(CardTemplateSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Nothing to edit before the templates are there.
        if (NymfApp.workspace.getTemplate(NymfApp.workspace.currentTemplateId) == null)
            return true;
        fragment.activity.replaceFragment(CardEditorFragment.newInstance(NymfApp.workspace.currentTemplateId));
        return true;
    }
}
