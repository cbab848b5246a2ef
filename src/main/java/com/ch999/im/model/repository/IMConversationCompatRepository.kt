/*
 * Contract for conversation storage on the old framework's Conversation model, covering both group
 * and single chats. It inserts conversations, updates their state, looks them up by cid and type,
 * and reads or updates each one's latest message. The two create methods have default bodies that
 * only delegate to findOrCreateConversationCompat.
 */
package com.ch999.im.model.repository

import com.torvinor.bauhinia.db.IMessage

/**
 * 兼容旧架构提供的会话仓库，其实就是对旧框架中的数据源进行约束
 */
interface IMConversationCompatRepository {
    /**
     * 插入一条会话，该会话群聊/单聊均支持
     */
    fun insertConversationCompat(data: com.torvinor.bauhinia.db.model.Conversation): Long

    /**
     * 更新会话的运行状态
     */
    fun updateConversationStateCompat(cid: Long,  state: Int)

    /**
     * 获取数据库中的所有存活状态的会话
     */
    fun loadAllConversationsCompat(): List<com.torvinor.bauhinia.db.model.Conversation?>?

    /**
     * 获取数据库中指定cid和类型的会话实体
     */
    fun findConversationByCidCompat(cid: Long, type: Int): com.torvinor.bauhinia.db.model.Conversation?

    /**
     * 获取数据库里已存在的或新建一条默认的群聊会话, 单聊会话
     */
    fun findOrCreateConversationCompat(cid: Long, type: Int): com.torvinor.bauhinia.db.model.Conversation

    /**
     * Delegates to find-or-create, so if a conversation already exists for the group id, that one
     * is returned.
     */
    fun createNewGroupConversationCompat(groupId: Long, type: Int) = findOrCreateConversationCompat(groupId, type)

    fun createNewSingleConversationCompat(cid: Long, type: Int) = findOrCreateConversationCompat(cid, type)

    /**
     * 获取某个会话的最后一条消息
     */
    fun getConversationLatestMessage(conversation: com.torvinor.bauhinia.db.model.Conversation?): IMessage?

    /**
     * 更新会话最后一条消息及最后一条消息时间
     * @param conversation 所需更新的会话
     */
    fun updateConversationLastMessageTimeAndContent(conversation: com.torvinor.bauhinia.db.model.Conversation?)
}
