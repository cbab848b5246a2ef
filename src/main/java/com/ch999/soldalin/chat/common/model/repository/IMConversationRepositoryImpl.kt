/*
 * Marks every conversation as read on Dispatchers.Default. If isActive is true, it uses ImFacade's
 * bulk update. Otherwise it writes zero unread counts row by row into the local ConversationDB.
 */
package com.ch999.soldalin.chat.common.model.repository

import com.torvinor.bauhinia.db.model.ConversationDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import im.bridge.ImFacade

class IMConversationRepositoryImpl : IMConversationRepository {

    override suspend fun setAllConversationsRead() = withContext(Dispatchers.Default) {
        ImFacade.apply {
            if (isActive) {
                updateAllConversationsAsRead()
            } else {
                // A null conversation list is skipped by the safe call, so nothing is written.
                ConversationDB.getInstance().conversations?.forEach {
                    //只更新unreadCount ！= 0的会话
                    if (it.unreadCount != 0) {
                        ConversationDB.getInstance().setNewCount(it.rowid, 0)
                    }
                }
            }
        }
        // Always reports success. An exception thrown above propagates out of withContext rather
        // than becoming Result.failure.
        Result.success(true)
    }
}
