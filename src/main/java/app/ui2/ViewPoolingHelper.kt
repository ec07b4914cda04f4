@file:JvmName("ViewPoolingHelper")

package app.ui2

import android.view.View
import androidx.customview.poolingcontainer.callPoolingContainerOnRelease

/**
 * 对此 [View] 及其所有子孙 [View]，按注册的相反顺序调用各自持有的监听器的 onRelease 回调。
 * 没有持有者的 [View] 会先获得一个空的持有者。
 */
fun View.notifyPoolingContainerRelease() {
    // allViews includes this view itself, so the receiver is released along with its descendants.
    callPoolingContainerOnRelease()
}
