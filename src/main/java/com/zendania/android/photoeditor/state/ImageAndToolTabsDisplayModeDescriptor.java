/*
 * Records which tab is selected while the editor shows the image with tool tabs, using string
 * resource ids as tab ids; the four constants are the known ids.
 */
package com.zendania.android.photoeditor.state;

import com.zendania.android.NymfApp;
import com.zendania.android.R;

public class ImageAndToolTabsDisplayModeDescriptor {

    public static final int TAB_ID_EFFECTS = R.string.photo_editor_tab_adjust;
    public static final int TAB_ID_FILTERS = R.string.photo_editor_filters;
    public static final int TAB_ID_TEMPLATES = R.string.photo_editor_tab_templates;
    public static final int TAB_ID_TOOLS = R.string.photo_editor_tab_tools;

    private int selectedTabId;

    public int getSelectedTabId() {
        return selectedTabId;
    }

    /**
     * Returns this so that creation and selection can be chained, as
     * EditorState.createWithImageUri does.
     */
    public ImageAndToolTabsDisplayModeDescriptor setSelectedTabId(int i) {
        selectedTabId = i;
        return this;
    }

    @Override
    public String toString() {
        // Resolves the id to its resource entry name through the app-wide resources, and throws if
        // the id is not a resource, including the unset value 0.
        return "ImageAndToolTabsDisplayModeDescriptor{selectedTabId=" + NymfApp.resources.getResourceEntryName(selectedTabId) + '}';
    }
}
