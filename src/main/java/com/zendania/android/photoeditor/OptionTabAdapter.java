/*
 * Supplies ViewPager2 with one fragment per option tab, keyed by string resource ids. setOptions
 * copies the ordered ids from the descriptor; until then the list is empty and the adapter reports
 * no pages. createFragment picks the fragment type from the id at each position, and any id it
 * does not know gets ComingSoonFragment.
 */
package com.zendania.android.photoeditor;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zendania.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionTabAdapter extends FragmentStateAdapter {
    /**
     * Position i shows tab id tabIds.get(i); the list starts empty and immutable until setOptions
     * replaces it.
     */
    private List<Integer> tabIds = Collections.emptyList();

    public OptionTabAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public OptionTabAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        int tabId = getTabIdForPosition(position);
        if (tabId == R.string.photo_editor_filters) {
            return new FilterOptionsFragment();
        }
        else if (tabId == R.string.photo_editor_tab_templates) {
            return new TemplateOptionsFragment();
        }
        else if (tabId == R.string.photo_editor_tab_edit) {
            return ToolOptionsFragment.newInstance();
        }
        else if (tabId == R.string.photo_editor_tab_overlay) {
            // The overlay tab reuses ToolOptionsFragment, passing 2 instead of using the
            // no-argument factory.
            return ToolOptionsFragment.newInstance(2);
        }

        return new ComingSoonFragment();
    }

    public void setOptions(PhotoEditorOptionsDescriptor optionsDescriptor) {
        // The ids are copied into a new list, so later edits to the descriptor's list do not
        // change the tabs.
        this.tabIds = new ArrayList<>(optionsDescriptor.getCategoryResIds());
    }

    public int getPositionForTabId(int tabId) {
        // Returns -1 when the id is not among the tabs.
        return tabIds.indexOf(tabId);
    }

    public int getTabIdForPosition(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return tabIds.get(position);
    }

    @Override
    public int getItemCount() {
        return tabIds.size();
    }
}
