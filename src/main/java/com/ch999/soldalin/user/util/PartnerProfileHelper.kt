/*
 * Holds two optional callbacks and ties itself to a lifecycle. The constructor registers the
 * helper as an observer of the given owner, and on ON_DESTROY parentCallback is set back to null.
 */
package com.ch999.soldalin.user.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.user.adapter.PartnerProfileAdapter
import com.ch999.soldalin.base.bean.PartnerProfileFloorData
import com.ch999.soldalin.base.bean.PartnerProfileParentData

class PartnerProfileHelper(
    lifecycleOwner:LifecycleOwner
) : LifecycleObserver {
    var parentCallback: ((PartnerProfileParentData) -> Unit)? = null
    var floorCallback:((PartnerProfileFloorData, adapter:PartnerProfileAdapter, position:Int, index:Int) -> Unit) ?=null
    init {
        // Registering in init means each instance is observed from construction, with no separate
        // call needed.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        parentCallback = null
    }
}
