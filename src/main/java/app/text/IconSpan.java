package app.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.appcompat.content.res.AppCompatResources;

import com.zendania.android.R;

/**
 * Draws the resize icon in a text, in place of the characters it spans, at the icon's own size.
 */
public class IconSpan extends DynamicDrawableSpan {

    public final Context context;

    public IconSpan(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable() {
        Drawable d = AppCompatResources.getDrawable(context, R.drawable.ic_resize_in_text);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
