/*
 * Raw ToIntFunction that casts its argument to CardTemplate and returns its id.
 */
package com.zendania.android.cardeditor.model;

import java.util.function.ToIntFunction;

public final class CardTemplateIdFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ((CardTemplate) obj).getId();
    }
}
