/*
 * Gives each controller its own ExoPlayer. Its media is read through a cache-backed data source,
 * it is bound to a view with no on-screen controls, and it starts as soon as it is ready. Pause,
 * resume and release pass straight to the player, and after release the player cannot be used
 * again.
 */
package player;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.zendania.android.NymfApp;

/**
 * Plays one video silently and in a loop in a player view, read through the app's video cache; the
 * story page shows its cover video with it.
 */
public class PlayerController {
    public final ExoPlayer player;

    public PlayerController(Context context, StyledPlayerView playerView, String url) {
        // Cross-protocol redirects are allowed, so a video url that redirects between http and
        // https still loads.
        final DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        // Reads go to the app's cache first and fall back to the HTTP factory, so repeated loops
        // and later visits can be served from the cache.
        final CacheDataSource.Factory cached = new CacheDataSource.Factory().setCache(NymfApp.getCache(context))
                                                                            .setUpstreamDataSourceFactory(http);
        player = new ExoPlayer.Builder(context).setMediaSourceFactory(new DefaultMediaSourceFactory(cached)).build();
        player.setVolume(0);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setMediaItem(MediaItem.fromUri(url));
        playerView.setUseController(false);
        playerView.setPlayer(player);
        // Play-when-ready is set before prepare, so playback begins once enough is buffered, with
        // no separate play call.
        player.setPlayWhenReady(true);
        player.prepare();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.play();
    }

    public void release() {
        player.release();
    }
}
