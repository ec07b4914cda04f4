/*
 * Makes the family at the reported position the adapter's selected family, but only while
 * pendingSelection is set. For example, position 2 selects families.get(2) and rebinds every item
 * so each row can redraw. It returns Unit in every case.
 */
package app.cardeditor.handlers;

import com.zendania.android.cardeditor.ui.FontFamilyAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FontSelectionFunction implements Function1 {

    public final FontFamilyAdapter adapter;

    public FontSelectionFunction(FontFamilyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object o) {
        if (!adapter.pendingSelection) {
            return Unit.INSTANCE;
        }
        int position = (int) o;
        adapter.selectedFamily = adapter.families.get(position);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        return Unit.INSTANCE;
    }
}
