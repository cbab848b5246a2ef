/*
 * Groups messages by local calendar day, keeping the earliest message for each day and the
 * earliest and latest day seen. Each timestamp is truncated to the start of its day, and that
 * value is the map key and feeds min and max. Reset clears all three.
 */
package com.ch999.imoa.chat.search.model.repository

import app.calendar.CalendarFactory
import app.calendar.setStartOfDay
import com.torvinor.bauhinia.db.IMessage
import kotlin.math.max
import kotlin.math.min

data class SearchMessageByDateResult(
    var min: Long? = null,
    var max: Long? = null,
    val messages: MutableMap<Long, IMessage> = mutableMapOf()
) {
    /**
     * A single calendar is reused by every addMessage call. It is declared outside the
     * constructor, so it is excluded from the data class's equals and copy.
     */
    private val calendar = CalendarFactory.newCalendar()

    fun addMessage(msg: IMessage) {
        calendar.timeInMillis = msg.timestamp
        calendar.setStartOfDay()
        val date = calendar.timeInMillis
        min = min?.let { min(it, date) }
            ?: date
        max = max?.let { max(it, date) }
            ?: date
        val existMsg = messages[date]
        // Example: a message at 10:00 and then one at 08:00 on the same day share a key, and the
        // 08:00 message replaces the first. When timestamps are equal, the message already stored
        // is kept.
        if (existMsg != null) {
            if (msg.timestamp < existMsg.timestamp) {
                messages += date to msg
            }
        } else {
            messages += date to msg
        }
    }

    fun reset() {
        min = null
        max = null
        messages.clear()
    }

}
