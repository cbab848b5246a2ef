/*
 * Seeds a group's message database with generated text messages spread over past days, and scans a
 * group's messages to find the earliest searchable message on each calendar day. The search runs
 * on the IO dispatcher. It resets the shared result, reads the iterator until it returns null and
 * adds each searchable message to the result. It then passes that same result object to the
 * callback on the main dispatcher. The test insert copies the sender and group from the group's
 * first stored message and inserts all generated messages in one batch.
 */
package com.ch999.imoa.chat.search.model.repository

import app.calendar.CalendarFactory
import app.calendar.setStartOfDay
import app.chat.common.report
import app.chat.message.ChatMessageFactory
import common.StringUtils
import app.util5.getLong
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.MessageIterator
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.lib.common.provider.JiujiContextProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchMessageByDateRepository(
    private val callback: (SearchMessageByDateResult) -> Unit
) {

    /**
     * One instance is reused for every search. It is cleared when a search starts and passed by
     * reference, so the callback receives the same object each time.
     */
    private val result = SearchMessageByDateResult()

    /**
     * Switches to the main dispatcher so the callback runs there, even though the search itself
     * runs on IO.
     */
    private suspend fun onSearchResult() {
        withContext(Dispatchers.Main) {
            callback(result)
        }
    }

    /**
     * 向群 [data] 的数据库中插入 [days] 天、每天 [countPerDay] 条测试消息，
     * 每天的日期按 [dayOffset] 天偏移。
     */
    suspend fun insertTestMessages(
        data: IMGroupData,
        days: Int = 100,
        countPerDay: Int = 100,
        dayOffset: Int = -1
    ) {
        withContext(Dispatchers.IO) {
            val start = System.currentTimeMillis()
            "开始创建测试消息".report()
            val calendar = CalendarFactory.newCalendar()
            val db = GroupMessageDB.getInstance()
            // If the database or the group's first message is missing, nothing is inserted and
            // only a report is logged.
            if (db == null) {
                "数据库为 null".report()
                return@withContext
            }
            val targetGroupId = data.groupId.getLong()
            val first = db.getFirstMessage(targetGroupId)
            if (first == null) {
                "首条消息为 null".report()
                return@withContext
            }
            // Null when the first message's content is not Text; selfUserName is then null.
            val text = first.content as? Text
            // The factory uses the first message's sender as self and fixes the group id, so every
            // generated message appears to come from that sender in this group.
            val factory = object : ChatMessageFactory {

                override val selfUid: Long
                    get() = first.sender

                override val selfUserName: String?
                    get() = text?.from_id

                override val targetUid: Long
                    get() = 0
                override val targetUidOrGroupId: Long
                    get() = targetGroupId

                override var groupId: Long = targetGroupId

                override val targetUserName: String?
                    get() = null
                override val assistantType: Int
                    get() = 0
                override val internalDialogueType: String = "staff_chat"
                override val conversationType: Int
                    get() = 4
                override val messagePlatform: String
                    get() = "Android/${StringUtils.getVersionName(JiujiContextProvider.getCurrentActivity())}"
                override val messageVersion: Int
                    get() = 3

            }
            val format = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                CalendarFactory.getLocale()
            )
            val messages = mutableListOf<IMessage>()
            repeat(days) { day ->
                "第 $day/$days 天，累计耗时 ${System.currentTimeMillis() - start}ms".report()
                // The calendar moves back one day before snapping to midnight, because dayOffset
                // defaults to -1. Day 0 is yesterday, and the default 100 days cover the 100 days
                // before today. Minutes added during the previous day are discarded by the snap.
                calendar.add(Calendar.DAY_OF_YEAR, dayOffset)
                calendar.setStartOfDay()
                repeat(countPerDay) {
                    // Messages fall one minute apart starting at 00:01, so the default 100 per day
                    // span 00:01 to 01:40. A countPerDay of 1440 would reach the next midnight.
                    calendar.add(Calendar.MINUTE, 1)
                    val msg = factory.createIMessage(
                        factory.createTextMessageFromExtra(
                            EBText(format.format(calendar.time))
                        )
                    )
                    // The timestamp is overwritten so that it matches the generated time rather
                    // than the time of creation.
                    msg.timestamp = calendar.timeInMillis
                    messages.add(msg)
                }
            }
            "创建 ${messages.size} 条消息完成，累计耗时 ${System.currentTimeMillis() - start}ms，开始插入".report()
            // With the defaults, 10,000 messages are held in memory and inserted in a single call.
            db.insertMessages(messages)
            "插入 ${messages.size} 条消息完成，累计耗时 ${System.currentTimeMillis() - start}ms".report()
        }
    }

    suspend fun search(groupData: IMGroupData) {
        withContext(Dispatchers.IO) {
            val start = System.currentTimeMillis()
            "开始搜索".report()
            // Reset runs before scanning so that days from an earlier search do not remain in the
            // result.
            result.reset()
            val db = GroupMessageDB.getInstance()
            // If the database or iterator is null, the loop is skipped and the callback still
            // receives the empty result.
            val iterator: MessageIterator? = db?.newMessageIterator(groupData.groupId.getLong())
            if (iterator != null) {
                var i = 0
                while (true) {
                    val message = iterator.next()
                    if (message == null) {
                        "到达最后一条，共 $i 条，花费 ${System.currentTimeMillis() - start}ms".report()
                        onSearchResult()
                        return@withContext
                    }
                    // Only searchable messages are counted in i and added to the result.
                    if (SearchMessageRepository.isSearchableMessage(message)) {
                        i++
                        result.addMessage(message)
                    }
                }
            }
            onSearchResult()
        }
    }

}
