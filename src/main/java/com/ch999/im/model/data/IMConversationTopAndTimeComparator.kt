/*
 * Puts pinned conversations before unpinned ones, then sorts newest first by lastMsgTime within
 * each group. A null entry counts as unpinned with time 0.
 */
package com.ch999.im.model.data

import kotlin.math.sign

class IMConversationTopAndTimeComparator : Comparator<IMConversationData> {
    override fun compare(o1: IMConversationData?, o2: IMConversationData?): Int {
        val isTop1 = o1?.isTop ?: false
        val isTop2 = o2?.isTop ?: false
        return when {
            isTop1 && !isTop2 -> -1
            !isTop1 && isTop2 -> +1
            else -> ((o2?.lastMsgTime ?: 0L) - (o1?.lastMsgTime ?: 0L)).sign
        }
    }
}
