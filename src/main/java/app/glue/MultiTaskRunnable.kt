package app.glue

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.r0_2
import androidx.core.view.ViewCompat
import app.events.ListenerHolder
import app.player.Player
import app.task.TaskHolder
import com.zendania.android.R
import com.zendania.android.cardeditor.ui.CardResultFragment
import com.zendania.android.ui.fragment.PostFragment

/**
 * Tag picks the action: 0 task, 1 listener fan-out, 3 player channels, 4 saved toast, any other
 * value post overlay. Target must have the type that branch casts to.
 */
class MultiTaskRunnable(
    val tag: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (tag) {
            0 -> (target as TaskHolder).run()
            1 -> {
                val group = (target as ListenerHolder).listenerGroup
                // A null group is a no-op; otherwise every listener gets onEvent in iteration
                // order.
                if (group != null) {
                    for (listener in group.listeners) {
                        listener.onEvent()
                    }
                }
            }
            2 -> {
                r0_2.b(target)
                // Always fails: the captured owner reference is null.
                throw NullPointerException()
            }
            3 -> {
                val player = target as Player
                val channels = player.channels
                val enabled = player.enabled
                val first = channels.first
                // Each channel updates under its own lock, so current and currentAlt change
                // together for readers holding that lock. The two channels are not switched as one
                // atomic step.
                synchronized(first) {
                    first.current = if (enabled) first.enabledValue else first.disabledValue
                    first.currentAlt = if (enabled) first.enabledAlt else first.disabledAlt
                }
                val second = channels.second
                synchronized(second) {
                    second.current = if (enabled) second.enabledValue else second.disabledValue
                    second.currentAlt = if (enabled) second.enabledAlt else second.disabledAlt
                }
            }
            4 -> {
                val fragment: Fragment = target as CardResultFragment
                // A detached fragment has no context, so no toast is shown.
                if (fragment.context != null) {
                    Toast.makeText(fragment.context, R.string.text_saved_photo, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val fragment = target as PostFragment
                // Nothing changes unless showPremium is set. Volume is muted and the overlay fades
                // in from fully transparent over 1200 ms.
                if (fragment.showPremium) {
                    fragment.volume.isSelected = false
                    fragment.player.setVolume(0.0f)
                    fragment.premiumOverlay.alpha = 0.0f
                    fragment.premiumOverlay.visibility = View.VISIBLE
                    val animator = ViewCompat.animate(fragment.premiumOverlay)
                    animator.alpha(1.0f)
                    animator.setDuration(1200L)
                    animator.setInterpolator(AccelerateInterpolator())
                    animator.start()
                    fragment.activity.window.navigationBarColor = -16777216
                    // Clears the light navigation bar flag (0x10).
                    fragment.activity.window.decorView.systemUiVisibility =
                        fragment.activity.window.decorView.systemUiVisibility and 0x10.inv()
                }
            }
        }
    }
}
