/*
 * Base helper that observes a LifecycleOwner: onFinish registers it once, and it unregisters
 * itself on destroy, so subclasses get lifecycle callbacks only after onFinish has been called.
 */
package com.ch999.lib.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class BaseLifecycleHelper(val lifecycleOwner: LifecycleOwner) : DefaultLifecycleObserver {
    /**
     * Never reset, so calling onFinish after destroy does not register the helper again.
     */
    private var started = false
    val ownerClassName: String get() = lifecycleOwner::class.java.simpleName

    /**
     * 当[BaseLifecycleHelper]初始化完成时调用，因此这个函数需要放到初始化中去。
     */
    open fun onFinish() {
        if(!started){
            started = true
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
