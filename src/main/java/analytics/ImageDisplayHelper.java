/*
 * Combines several independent callbacks used through different interfaces: a three-argument
 * function that inflates the image display layout and binds its views, a range mapper, and a b_2
 * event that only type-checks its argument. It also provides a factory returning a scheduled
 * executor, a Gradient supplier, and c, which rebuilds a jd.a_2 value from a Bundle. No fields are
 * shared, so each can be called on its own and in any order.
 */
package analytics;

import analytics.b_2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.zendania.android.photoeditor.TriFunction;
import com.zendania.android.photoeditor.process.Gradient;

import java.util.concurrent.ScheduledExecutorService;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ImageDisplayHelper implements xd.u_2.a_2, o1.j_2, zb.i_2.a_2, TriFunction, wi.e_2 {
    public ImageDisplayHelper() {}

    public ImageDisplayHelper(int i, long l, b_2.a_2 eventTime) {}

    @Override
    public Object apply(Object obj, Object obj2, Object obj3) {
        // The three arguments must be a LayoutInflater, a ViewGroup and a Boolean. A mismatch
        // throws ClassCastException, and a null Boolean throws NullPointerException on unboxing.
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean z = ((Boolean) obj3).booleanValue();
        // Inflates without attaching, so the parent only supplies layout parameters; the view is
        // added by hand below when the flag is true.
        View view = layoutInflater.inflate(com.zendania.android.R.layout.fragment_image_display, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        // i tracks the id being looked up, so the exception below names whichever required view
        // was missing first.
        int i = com.zendania.android.R.id.gpuImageView;
        GPUImageView gPUImageView = (GPUImageView) c0.q_2.e(view, com.zendania.android.R.id.gpuImageView);
        if (gPUImageView != null) {
            i = com.zendania.android.R.id.labelOriginal;
            TextView textView = (TextView) c0.q_2.e(view, com.zendania.android.R.id.labelOriginal);
            if (textView != null) {
                return new bindings.GpuImageBinding((ConstraintLayout) view, gPUImageView, textView);
            }
        }
        // Reached when either lookup returns null; for example, a layout lacking labelOriginal
        // produces a message naming that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Shifts f by f2, scales by f3, then offsets by f4, so mapRange(5, 2, 3, 1) gives (5 - 2) * 3
     * + 1 = 10.
     */
    public static float mapRange(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    @Override
    public Object f(wi.y_2 container) {
        // Returns the executor from ExecutorsRegistrar.b, and the cast throws if that holder
        // yields another type.
        return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
    }

    @Override
    public Object get() {
        return Gradient.getRadialPurple();
    }

    @Override
    public zb.i_2 c(Bundle bundle) {
        // Each field is copied only when its key is present or its value is non-null, so missing
        // entries leave the builder's own values in place.
        jd.a_2.a_3 builder = new jd.a_2.a_3();
        CharSequence charSequence = bundle.getCharSequence(jd.a_2.O);
        if (charSequence != null) {
            builder.a = charSequence;
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(jd.a_2.P);
        if (alignment != null) {
            builder.c = alignment;
        }
        Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(jd.a_2.Q);
        if (alignment2 != null) {
            builder.d = alignment2;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(jd.a_2.R);
        if (bitmap != null) {
            builder.b = bitmap;
        }
        String str = jd.a_2.S;
        // e and f are set only as a pair, so if either key is absent neither is applied.
        if (bundle.containsKey(str)) {
            String str2 = jd.a_2.T;
            if (bundle.containsKey(str2)) {
                float f = bundle.getFloat(str);
                int i = bundle.getInt(str2);
                builder.e = f;
                builder.f = i;
            }
        }
        String str3 = jd.a_2.U;
        if (bundle.containsKey(str3)) {
            builder.g = bundle.getInt(str3);
        }
        String str4 = jd.a_2.V;
        if (bundle.containsKey(str4)) {
            builder.h = bundle.getFloat(str4);
        }
        String str5 = jd.a_2.W;
        if (bundle.containsKey(str5)) {
            builder.i = bundle.getInt(str5);
        }
        // Like the pair above, k and j are taken together only when both the Y and X keys exist.
        String str6 = jd.a_2.Y;
        if (bundle.containsKey(str6)) {
            String str7 = jd.a_2.X;
            if (bundle.containsKey(str7)) {
                float f2 = bundle.getFloat(str6);
                int i2 = bundle.getInt(str7);
                builder.k = f2;
                builder.j = i2;
            }
        }
        String str8 = jd.a_2.Z;
        if (bundle.containsKey(str8)) {
            builder.l = bundle.getFloat(str8);
        }
        String str9 = jd.a_2.a0;
        if (bundle.containsKey(str9)) {
            builder.m = bundle.getFloat(str9);
        }
        String str10 = jd.a_2.b0;
        // Setting o also turns n on, but the check below can turn it back off.
        if (bundle.containsKey(str10)) {
            builder.o = bundle.getInt(str10);
            builder.n = true;
        }
        // Must come after the b0 step. A missing or false c0 clears n even if b0 set it, so n set
        // by b0 survives only when c0 is stored as true.
        if (!bundle.getBoolean(jd.a_2.c0, false)) {
            builder.n = false;
        }
        String str11 = jd.a_2.d0;
        if (bundle.containsKey(str11)) {
            builder.p = bundle.getInt(str11);
        }
        String str12 = jd.a_2.e0;
        if (bundle.containsKey(str12)) {
            builder.q = bundle.getFloat(str12);
        }
        return builder.a();
    }
}
