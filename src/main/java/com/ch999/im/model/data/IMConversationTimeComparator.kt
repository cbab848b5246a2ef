/*
 * Sorts conversations newest first by lastMsgTime, with null as 0; sign reduces the Long
 * difference to -1, 0 or 1.
 */
package com.ch999.im.model.data

import kotlin.math.sign

class IMConversationTimeComparator : Comparator<IMConversationData> {
    override fun compare(o1: IMConversationData?, o2: IMConversationData?): Int {
        return ((o2?.lastMsgTime ?: 0L) - (o1?.lastMsgTime ?: 0L)).sign
    }
}
