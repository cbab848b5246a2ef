/*
 * Resets the floating window position when the observed lifecycle is destroyed, removing itself
 * from that lifecycle first.
 */
package com.ch999.lib.view.swipeback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import floatwindow.FloatingWindowManager

class CheckAndShowFloatingButtonObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
        FloatingWindowManager.resetPosition()
    }
}
