/*
 * Routes group bus events to an optional GroupEventListener. Two codes are delivered at once, and
 * all other codes are recorded; on the next resume, handleEvent maps them to listener calls.
 */
package com.ch999.imoa.chat.common.view.helper

import androidx.lifecycle.LifecycleOwner
import com.squareup.otto.Subscribe
import chatmenu.GroupEventListener
import app.bus.Message2

/**
 * 事件辅助类
 */
open class GroupEventHelper(
    lifecycleOwner: LifecycleOwner,
    val eventListener: GroupEventListener?
) : LifecycleEventHelper(lifecycleOwner) {

    @Subscribe
    override fun onPostEvent(event: Message2?) {
        // A null event falls to the else branch, where recordEvent ignores it.
        when (event?.code) {
            20000 -> {
                eventListener?.onGroupEdited()
            }

            30001 -> {
                eventListener?.onGroupClosed()
            }

            else -> recordEvent(event)
        }
    }

    override fun handleEvent(code: Int, event: Message2) {
        // Without a listener, replayed events are dropped, and codes not listed here are ignored.
        eventListener ?: return
        when (code) {
            30003 -> eventListener.onBlacklistAdded()
            30004 -> eventListener.onBlacklistRemoved()
            30005 -> eventListener.onOwnerChanged()
            30006 -> eventListener.onManagerSet()
            30007 -> eventListener.onMuteCanceled()
            30008 -> eventListener.onMuteSet()
            30009 -> eventListener.onMemberAdded()
            30010 -> eventListener.onMemberRemoved()
            30011 -> eventListener.onManagerRemoved()
            30002 -> eventListener.onGroupQuit()
        }
    }
}
