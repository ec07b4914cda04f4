package analytics;

import analytics.b_2;

import com.zendania.android.photoeditor.process.Gradient;

public final class GradientSupplier implements xd.u_2.a_2, o1.j_2 {
    public GradientSupplier() {}

    /**
     * Arguments are discarded, so all instances behave the same.
     */
    public GradientSupplier(b_2.a_2 eventTime, int i) {}

    @Override
    public void invoke(Object obj) {
        ((b_2) obj).getClass();
    }

    @Override
    public Object get() {
        // Each call asks Gradient again, not a stored value.
        return Gradient.getGoldFadeGradient();
    }
}
