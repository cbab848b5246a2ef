/*
 * Declares a paged keyword search contract and a shared test for which messages count as
 * searchable. The date-based search uses the same test.
 */
package com.ch999.imoa.chat.search.model.repository

import app.chat.IMMessageFactory
import app.chat.common.stateIsNormal
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.search.model.data.SearchMessageResultData

interface SearchMessageRepository {

    companion object {

        /**
         * Null messages, messages whose state is not normal, and notice messages are rejected.
         * Every other message is searchable.
         */
        fun isSearchableMessage(msg: IMessage?): Boolean{
            if (msg == null) {
                return false
            }
            if (!msg.stateIsNormal) {
                return false
            }
            if (IMMessageFactory.isNotice(msg)) {
                return false
            }
            return true
        }

    }

    /**
     * Returns the matches for one page of the keyword, wrapped in Result so that a failure comes
     * back as a value.
     */
    suspend fun search(
        keyword: String,
        page: Int
    ): Result<SearchMessageResultData>

}
