/*
 * Exposes the conversation DAO taken from the IMDatabase instance.
 */
package com.ch999.im.model.repository

object DefaultIMConversationRepository : IMConversationRepository {
    override val dao: IMConversationDao
        get() = IMDatabase.getInstance().conversationDao
}
