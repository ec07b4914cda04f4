/*
 * Pairs a page title resource with its options. The collection is stored by reference as passed,
 * not copied.
 */
package com.zendania.android.photoeditor;

import java.util.Collection;

public class PhotoEditorOptionPage {

    private int titleResId;

    private Collection<PhotoEditorOption> options;

    public PhotoEditorOptionPage(int titleResId, Collection<PhotoEditorOption> options) {
        this.titleResId = titleResId;
        this.options = options;
    }

    public Collection<PhotoEditorOption> getOptions() {
        return options;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
