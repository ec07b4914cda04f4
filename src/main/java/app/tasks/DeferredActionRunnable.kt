/*
 * Runs a deferred UI step chosen by tag. Tag 4 restarts a StoryActivity icon's timed hide: it
 * cancels the pending hide, shrinks, fades and tilts the icon over 175 ms, and queues the hide
 * again. Any other tag fades in a PostFragment's player, shows the volume control and resumes the
 * player view. It then sets volume, pause state and start position. Both paths swallow every
 * exception, so a failure part way leaves the earlier steps applied.
 */
package app.tasks

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import app.glue.HandlerTaskRunnable
import app.prefs.AppPrefs
import androidx.core.view.ViewCompat
import com.zendania.android.ui.StoryActivity
import com.zendania.android.ui.fragment.PostFragment

/**
 * Dispatches on tag. Tag 3 is not matched, so it falls through to the PostFragment branch with
 * every other unmatched tag. Tags 0-2 (library internals) are in DeferredActionRunnableLibraryBranches.
 */
class DeferredActionRunnable(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        when (tag) {
            4 -> {
                val x = target as StoryActivity

                try {
                    // Removing the pending hide before posting it again keeps one hide queued, so
                    // repeated calls push the hide back to 3600 ms after the latest call.
                    x.icon.removeCallbacks(x.iconHideRunnable)
                    x.icon.animate().setDuration(175)
                        .scaleY(.8f).scaleX(.8f).alpha(.6f).rotationX(30f)
                        .setInterpolator(AccelerateInterpolator())
                        .withEndAction(
                            HandlerTaskRunnable(2, x)
                        ).start()
                    x.icon.postDelayed(x.iconHideRunnable, 3600)
                } catch (e:Exception) { }
            }
            else -> {
                val x = target as PostFragment

                try{
                    // Alpha goes to 0 before the view becomes visible, so the view does not appear
                    // at full opacity before the one-second fade-in starts.
                    x.playerLayout.alpha = 0f
                    x.playerLayout.visibility = View.VISIBLE

                    val animatable =  ViewCompat.animate(x.playerLayout)
                    animatable.alpha(1f)
                    animatable.setDuration(1000)
                    animatable.setInterpolator(DecelerateInterpolator())
                    animatable.start()

                    x.volume.visibility = View.VISIBLE

                    x.playerView.onResume()

                    if(!x.volumeOn) {
                        x.onVolumeClick()
                    }

                    if(!x.autoPlay) {
                        x.player.pause()
                    }

                    // A positive start position is used only when the post is not premium or the
                    // user is pro; otherwise playback seeks to 0. A start position of 0 or less
                    // leaves the player where it is.
                    if(x.startPosition > 0) {
                        if(x.post.isPremium() && !AppPrefs.isPro(x.activity))
                            x.player.seekTo(0)
                        else
                            x.player.seekTo(x.startPosition)
                    }

                }catch (e: Exception) {}

            }
        }
    }
}
