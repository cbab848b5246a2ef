/*
 * Buffers bus events until the lifecycle owner resumes. On create it registers itself with
 * LifecycleBusProvider, and subclasses receive posts in onPostEvent and may call recordEvent,
 * which stores one event per code. onResume replays the buffer through handleEvent and then
 * empties it, and onDestroy discards anything still pending.
 */
package com.ch999.imoa.chat.common.view.helper

import android.util.SparseArray
import androidx.core.util.forEach
import androidx.lifecycle.LifecycleOwner
import com.ch999.soldalin.base.util.LifecycleBusProvider
import com.ch999.lib.helper.BaseLifecycleHelper
import app.bus.Message2
import app.chat.common.ErrorReporter

/**
 * 事件辅助类
 */
abstract class LifecycleEventHelper(lifecycleOwner: LifecycleOwner) : BaseLifecycleHelper(lifecycleOwner) {

    /**
     * 待处理事件
     */
    val pendingEvents = SparseArray<Message2>()

    /**
     * 事件名称列表
     */
    val eventNames by lazy { SparseArray<String>() }


    /**
     * 清理事件
     */
    fun clearEvents() {
        pendingEvents.clear()
    }

    fun recordEvent(event: Message2?) {
        event ?: return
        ErrorReporter.report("${ownerClassName} 记录事件 ${eventNames[event.code] ?: ""} ${event.code}, ${event.tag}")
        // A later event with the same code replaces the earlier one, so only the latest event per
        // code is replayed.
        pendingEvents.put(event.code, event)
    }

    fun dispatchPendingEvents() {
        pendingEvents.forEach { key: Int, event: Message2 ->
            ErrorReporter.report("${ownerClassName} onResume 处理事件 ${eventNames[event.code] ?: ""} ${key} ${event.tag}")
            handleEvent(key, event)
        }
        // The buffer is cleared after the loop, so every recorded event is dropped whether handled
        // or not.
        clearEvents()
    }

    abstract fun onPostEvent(event: Message2?)

    abstract fun handleEvent(code: Int, event: Message2)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        LifecycleBusProvider(lifecycleOwner, this).register()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clearEvents()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        dispatchPendingEvents()
    }
}
