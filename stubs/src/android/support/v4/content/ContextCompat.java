package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the pre-AndroidX support-v4 ContextCompat that uCrop 2.2.0 (com.yalantis:ucrop, the
 * last uCrop Maven serves) calls from its HorizontalProgressWheelView. The support library itself
 * can't be linked beside AndroidX; this forwards the one called member to androidx.core.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
