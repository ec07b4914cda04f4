package app.player;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

/**
 * Hands the player one raw-resource source, already opened by the caller, for every request.
 */
public final class RawDataSourceFactory implements DataSource.Factory {
    public final RawResourceDataSource dataSource;

    public RawDataSourceFactory(RawResourceDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DataSource createDataSource() {
        return dataSource;
    }
}
