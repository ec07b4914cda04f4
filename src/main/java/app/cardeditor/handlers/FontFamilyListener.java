/*
 * Holds the card editor fragment as a FontFamilyAdapter selection listener; the class declares no
 * methods of its own.
 */
package app.cardeditor.handlers;

import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.FontFamilyAdapter;

public final class FontFamilyListener implements FontFamilyAdapter.FontSelectionListener {

    public final CardEditorFragment fragment;

    public FontFamilyListener(CardEditorFragment fragment) {
        this.fragment = fragment;
    }
}
