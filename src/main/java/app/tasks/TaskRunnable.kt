package app.tasks

import android.view.View
import app.glue.CaptureTask
import app.room.TableLiveData
import app.ui.callbacks2.TimerBitmapDataSubscriber
import com.appsflyer.internal.AFa1dSDK

/**
 * Tag 0 finishes a CaptureTask, 1 invalidates a TableLiveData, and 2 calls AFa1dSDK.e. Any other
 * tag shows a fragment's background image.
 */
class TaskRunnable(val tag: Int, val target: Any) : Runnable {
    override fun run() {
        when (tag) {
            0 -> (target as CaptureTask).finish()
            1 -> {
                val trigger = target as TableLiveData
                val hasObservers = trigger.activeCount > 0
                // compareAndSet lets only one caller schedule a refresh while the flag stays set.
                // With no active observers, the flag is set but nothing is scheduled.
                if (trigger.invalid.compareAndSet(false, true) && hasObservers) {
                    val executor = if (trigger.inTransaction) trigger.database.internalTransactionExecutor
                    else trigger.database.internalQueryExecutor
                    executor.execute(trigger.refreshRunnable)
                }
            }
            2 -> AFa1dSDK.e(target as AFa1dSDK)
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
