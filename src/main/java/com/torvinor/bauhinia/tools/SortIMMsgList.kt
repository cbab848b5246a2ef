package com.torvinor.bauhinia.tools

import com.torvinor.bauhinia.db.IMessage

/** Orders messages newest first: by timestamp, then by local id. */
class SortIMMsgList : Comparator<IMessage> {
    override fun compare(a: IMessage, b: IMessage): Int =
        compareValuesBy(b, a, { it.timestamp }, { it.msgLocalID })
}
