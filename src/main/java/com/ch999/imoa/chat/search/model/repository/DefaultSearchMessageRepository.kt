/*
 * Searches one group's messages page by page, reading a new database message iterator on each call
 * and keeping the last returned match as a cursor. search runs on the IO dispatcher and wraps any
 * thrown error in a Result. Page 1 clears the cursor. Later pages skip past the cursor message,
 * then collect hits through isMatch and onMatch, which subclasses can override. The cursor is
 * instance state, so pages must be requested in order, one call at a time.
 */
package com.ch999.imoa.chat.search.model.repository

import app.util5.getLong
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.search.model.data.SearchMessageResultData
import com.ch999.imoa.chat.search.model.data.SearchMessageResultItemData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 默认的搜索消息实现
 */
open class DefaultSearchMessageRepository(
    private val groupData: IMGroupData?,
    private val searchType: Int,
    private val pageSize: Int = DEFAULT_PAGE_SIZE,
    private val predicate: ((message: IMessage, keyword: String) -> Boolean)? = null
) :
    SearchMessageRepository {

    companion object {

        /**
         * 每页数量
         */
        const val DEFAULT_PAGE_SIZE = 20
    }

    /**
     * Last message put on a page; the next page resumes after it, and null means start from the
     * first message.
     */
    private var lastFoundMessage: IMessage? = null

    val groupId: Long
        get() = groupData?.groupId.getLong()

    override suspend fun search(
        keyword: String,
        page: Int
    ): Result<SearchMessageResultData> = withContext(Dispatchers.IO) {
        return@withContext runCatching {
            if (page == 1) {
                //第一页
                lastFoundMessage = null
            }
            val iterator = GroupMessageDB.getInstance().newMessageIterator(groupId)
            val list = arrayListOf<SearchMessageResultItemData>()
            var hasNext = false
            if (iterator != null) {
                var msg: IMessage?
                while (true) {
                    msg = iterator.next()
                    if (msg == null) {
                        // Reaching the end clears the cursor so the next call starts over, even
                        // when the cursor message was never found.
                        lastFoundMessage = null
                        break
                    }
                    //跳过上一页已返回的消息
                    if (lastFoundMessage != null) {
                        if (lastFoundMessage!!.msgLocalID == msg.msgLocalID) {
                            lastFoundMessage = null
                        }
                        // The cursor message itself is also skipped, because continue runs after
                        // it is cleared.
                        continue
                    }
                    if (isMatch(msg, keyword)) {
                        onMatch(msg, keyword, list)
                        if (list.size >= pageSize) {
                            lastFoundMessage = msg
                            // Reads one message past the full page only to see whether any
                            // follows; that message need not match, so the next page can come back
                            // empty.
                            hasNext = iterator.next() != null
                            break

                        }
                    }
                }
            }
            SearchMessageResultData().apply {
                current = page
                pages = if (hasNext) {
                    page + 1
                } else {
                    page
                }
                size = pageSize
                // With pageSize 20 on page 2, this gives 41 if more messages follow and 40 if none
                // do, even if fewer than 20 were found.
                total = pageSize * page + if (hasNext) {
                    //下一页至少还有一条数据
                    1
                } else {
                    0
                }
                records = list
            }
        }
    }

    /**
     * 是否匹配
     */
    open fun isMatch(msg: IMessage, keyword: String): Boolean =
        SearchMessageRepository.isSearchableMessage(msg) && predicate?.invoke(
            msg,
            keyword
        ) ?: false

    open fun onMatch(
        msg: IMessage,
        keyword: String,
        list: MutableList<SearchMessageResultItemData>
    ) {
        list.add(SearchMessageResultItemData(searchType, keyword, msg))

    }

}
