/*
 * Runs a tag-picked action on target with a second argument; tag 0 casts supplier to a
 * SliderChangeListener and registers it with the SettingsListenerHolder target.
 */
package app.glue

import androidx.fragment.app.r0_2
import app.settings.SettingsListenerHolder

class ParamTaskRunnable(
    val target: Any,
    val tag: Int,
    val supplier: Any
) : Runnable {

    override fun run() {
        when (tag) {
            0 -> (target as SettingsListenerHolder).addListener(supplier as SliderChangeListener)
            else -> {
                r0_2.b(target)
                supplier as String
                // Always fails: the captured owner reference is null.
                throw NullPointerException()
            }
        }
    }
}
