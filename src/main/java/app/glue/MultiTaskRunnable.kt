/*
 * Applies a one-shot UI change to the fragment passed as target; each branch casts target first,
 * so a target of the wrong type fails with ClassCastException before any change is made.
 */
package app.glue

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import com.zendania.android.R
import com.zendania.android.cardeditor.ui.CardResultFragment
import com.zendania.android.ui.fragment.PostFragment

/**
 * Tag picks the action: 4 saved toast, any other value post overlay (0-3, library internals, are in
 * MultiTaskRunnableLibraryBranches). Target must have the type that branch casts to.
 */
class MultiTaskRunnable(
    val tag: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (tag) {
            4 -> {
                val fragment: Fragment = target as CardResultFragment
                // A detached fragment has no context, so the toast is skipped rather than made
                // with null.
                if (fragment.context != null) {
                    Toast.makeText(fragment.context, R.string.text_saved_photo, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val fragment = target as PostFragment
                // Only when premium is to be shown: the player and volume toggle are muted, then
                // the overlay is made visible at zero alpha and faded to full over 1200 ms with an
                // accelerating curve.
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
                    // Recolours the navigation bar, then clears only the light-bar flag in the
                    // decor view, keeping every other visibility bit as it was.
                    fragment.activity.window.navigationBarColor = -16777216
                    // Clears the light navigation bar flag (0x10).
                    fragment.activity.window.decorView.systemUiVisibility =
                        fragment.activity.window.decorView.systemUiVisibility and 0x10.inv()
                }
            }
        }
    }
}
