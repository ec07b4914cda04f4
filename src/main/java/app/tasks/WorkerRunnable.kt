package app.tasks

import com.zendania.android.ui.StoryActivity
import com.zendania.android.ui.fragment.PostsListFragment

/**
 * Tag 4 zooms the player. Any other tag reloads a list. Tags 0-3 (a pending callback, an observer,
 * constraint-checked delegation, an animation: library internals) are in WorkerRunnableLibraryBranches.
 */
class WorkerRunnable(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        when (tag) {
            4 -> {
                val x = target as StoryActivity

                x.player!!.pause()
                // The 1.05 scale, a 5% zoom, pivots on the touch point, so the zoom centers where
                // the touch went down.
                x.playerView.pivotX = x.touchDownX
                x.playerView.pivotY = x.touchDownY
                x.playerView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(100).start()
            }
            else -> {
                val x = target as PostsListFragment

                try {x.emptyViewHelper.showEmpty()}catch (e:Exception) {

                }
            }
        }
    }
}
