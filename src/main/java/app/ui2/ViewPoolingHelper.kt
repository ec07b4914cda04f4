@file:JvmName("ViewPoolingHelper")

package app.ui2

import android.view.View
import androidx.core.view.allViews
import com.zendania.android.R

/**
 * 对此 [View] 及其所有子孙 [View]，按注册的相反顺序调用各自持有的监听器的 onRelease 回调。
 * 没有持有者的 [View] 会先获得一个空的持有者。
 */
fun View.notifyPoolingContainerRelease() {
    // allViews includes this view itself, so the receiver is released along with its descendants.
    for (v in allViews) {
        val holder = v.getTag(R.id.pooling_container_listener_holder_tag)
            as PoolingContainerListenerHolder? ?: PoolingContainerListenerHolder().also { newHolder ->
            v.setTag(R.id.pooling_container_listener_holder_tag, newHolder)
        }
        // Listeners run from the last registered to the first.
        for (i in holder.listeners.indices.reversed()) {
            holder.listeners[i].onRelease()
        }
    }
}
