package app.glue

import android.os.HandlerThread
import android.view.animation.DecelerateInterpolator
import com.zendania.android.R
import com.zendania.android.ui.StoryActivity

/**
 * Tag 0 quits the handler thread through quitSafely, so messages already due are still handled.
 * Values other than 0 and 1 toggle the story icon (1, a library internal's, is in
 * HandlerTaskRunnableLibraryBranches).
 */
class HandlerTaskRunnable(
    val tag: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (tag) {
            0 -> (target as HandlerThread).quitSafely()
            else -> {
                val activity = target as StoryActivity
                // isSelected records what is shown: selected means the scene image, unselected
                // means the default scenes drawable.
                if (activity.icon.isSelected) {
                    activity.icon.setImageResource(R.drawable.ic_story_scenes)
                    activity.icon.isSelected = false
                } else {
                    activity.icon.setImageURI(activity.scene!!.icon)
                    activity.icon.isSelected = true
                }

                // Animates to full alpha, no rotation and unit scale over 175 ms.
                activity.icon.animate()
                    .setDuration(175)
                    .alpha(1f)
                    .rotationX(0f)
                    .scaleY(1f)
                    .scaleX(1f)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }

        }
    }
}
