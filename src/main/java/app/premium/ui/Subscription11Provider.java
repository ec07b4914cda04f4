/*
 * DataSource factory for ExoPlayer that returns the raw-resource data source it was built with on
 * every call, instead of creating a new one.
 */
package app.premium.ui;

import com.zendania.android.ui.fragment.subscription.Subscription11Fragment;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

public final class Subscription11Provider implements DataSource.Factory {
    public final RawResourceDataSource owner;

    public Subscription11Provider(RawResourceDataSource owner) {
        this.owner = owner;
    }

    @Override
    public final DataSource createDataSource() {
        RawResourceDataSource owner = this.owner;
        int i = Subscription11Fragment.ZERO;
        // Every source built through this factory shares this one instance.
        return owner;
    }
}
