package app.tasks

import android.view.View
import app.ui.callbacks2.TimerBitmapDataSubscriber

/**
 * Tags 0-2 (library internals) are in TaskRunnableLibraryBranches. Any other tag shows a fragment's
 * background image.
 */
class TaskRunnable(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        when (tag) {
            else -> {
                val x = target as TimerBitmapDataSubscriber

                try{
                    if(x.fragment.hasBg) {
                        x.fragment.image.setImageURI(x.fragment.bitmap)
                        x.fragment.imageLockLayout.visibility = View.GONE
                    }
                }catch (e: Exception) {}
            }
        }
    }
}
