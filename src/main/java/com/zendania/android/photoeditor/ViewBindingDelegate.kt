/*
 * Inflates a ViewBinding for a lifecycle owner and clears the caller's reference when that owner
 * is destroyed. inflate builds the binding through the supplied function, hands it to the setter,
 * registers a delegate as a lifecycle observer and returns the root view. Of the callbacks, only
 * onDestroy does any work: it unregisters the delegate and passes null to the same setter.
 */
package com.zendania.android.photoeditor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ViewBindingDelegate<VB : ViewBinding> private constructor(
    private val viewBindingVarSetter: Consumer<VB>
) : DefaultLifecycleObserver {
    companion object {
        @JvmStatic
        fun <VB : ViewBinding> inflate(
            viewBindingFunc: TriFunction<LayoutInflater, ViewGroup?, Boolean, VB>,
            viewBindingVarSetter: Consumer<VB>,
            inflater: LayoutInflater,
            container: ViewGroup?,
            lifecycleOwner: LifecycleOwner
        ): View {
            val delegate = ViewBindingDelegate(viewBindingVarSetter)
            // Passing false means the inflated view is not attached to container here, only sized
            // against it.
            val binding = viewBindingFunc.apply(inflater, container, false)
            viewBindingVarSetter.accept(binding)
            lifecycleOwner.lifecycle.addObserver(delegate)
            return binding.root
        }
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        viewBindingVarSetter.accept(null)
    }
}
