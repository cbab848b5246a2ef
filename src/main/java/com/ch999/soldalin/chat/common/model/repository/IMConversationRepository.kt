/*
 * Declares a bulk mark-as-read operation and inherits the IM API base URL default.
 */
package com.ch999.soldalin.chat.common.model.repository

interface IMConversationRepository : IMBaseRepository {

    /**
     * 将所有会话全部标记为已读
     */
    suspend fun setAllConversationsRead(): Result<Boolean>

}
