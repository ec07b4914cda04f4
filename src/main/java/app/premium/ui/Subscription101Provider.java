package app.premium.ui;

import com.zendania.android.ui.fragment.subscription.Subscription101Fragment;

import vd.k0_2;
import vd.l_2;

public final class Subscription101Provider implements l_2.a_2 {
    public final k0_2 owner;

    public Subscription101Provider(k0_2 owner) {
        this.owner = owner;
    }

    /**
     * Always returns the owner given to the constructor; nothing new is created here.
     */
    @Override
    public final l_2 a() {
        k0_2 owner = this.owner;
        int i = Subscription101Fragment.INITIAL_VALUE;
        return owner;
    }
}
