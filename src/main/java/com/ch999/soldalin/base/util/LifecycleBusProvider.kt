package com.ch999.soldalin.base.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bus.MainThreadBus

/**
 * Ties bus registration to the owner's lifecycle; the subscriber defaults to the owner but may be
 * another object.
 */
class LifecycleBusProvider(
    private val lifecycleOwner: LifecycleOwner, // Lifecycle holder
    private val subscriber: Any? = lifecycleOwner // The actual subscriber
) : DefaultLifecycleObserver {

    fun register() {
        MainThreadBus.getInstance().register(subscriber) // Register as subscriber
        lifecycleOwner.lifecycle.addObserver(this) // Observe lifecycle events
    }

    fun unregister() {
        MainThreadBus.getInstance().unregister(subscriber) // Unregister the subscriber
        lifecycleOwner.lifecycle.removeObserver(this) // Remove lifecycle observer
    }

    /**
     * Unregisters automatically so no events reach the subscriber after its owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        unregister() // Unregister when owner is destroyed
    }
}
