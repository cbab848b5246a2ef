/*
 * Holds one conversation row. The delete, top, mute and sendFail flags are kept as ints in
 * IMDatabase's encoding and are read or written as booleans through helpers. The companion builds
 * blank records and converts from the legacy Conversation type, and toLegacy converts back and
 * attaches this record to the result. updateLastMessage changes the summary fields in place when a
 * message arrives.
 */
package com.ch999.im.model.data

import im.bridge.ImFacade
import app.chat.common.ConversationTypes
import app.chat.common.isStateDelete
import app.chat.common.isStateTop
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.model.Conversation
import com.ch999.im.model.repository.IMDatabase

data class IMConversationData(
    var id: Long,
    val cid: Long,
    val type: Int,
    var targetId: String?,
    var name: String?,
    var avatar: String?,
    var remark: String?,
    var unread: Int,
    var lastMsgTime: Long,
    var lastMsgContent: String?,
    var lastMsgContentPrefix: String?,
    var lastMsgUuid: String?,
    var lastViewedMsgTime: Long,
    var delete: Int,
    var top: Int,
    var mute: Int,
    var sendFail: Int,
    var draft: String?,
) {
    companion object {
        const val TABLE_NAME = "im_conversation"

        /**
         * Only cid and type are set: id is 0, every string is null, and every count, time and flag
         * int is 0.
         */
        fun newEmptyData(cid: Long, type: Int): IMConversationData {
            return IMConversationData(
                0, cid, type,
                null, null, null, null, 0, 0,
                null, null, null, 0,
                0, 0, 0, 0, null
            )
        }

        fun fromLegacy(src: Conversation): IMConversationData {
            // A non-null newConversationData on src is returned as is, and the legacy fields are
            // ignored. Otherwise a record is built with id 0, no prefix, draft or last-viewed
            // time, and mute and sendFail 0.
            return src.newConversationData ?: IMConversationData(
                0, src.cid, src.newConversationType,
                src.targetId, src.name, src.avatar, src.remark,
                src.getUnreadCount(), src.lastMsgTime, src.lastMsgContent, null,
                src.message?.getUUID(), 0, src.isStateDelete().toTrueFalseInt(),
                src.isStateTop().toTrueFalseInt(), 0, 0, null
            )
        }

        /**
         * Both helpers go through IMDatabase, so the flag ints use its encoding in both
         * directions.
         */
        private fun Int.toTrueFalseBoolean() = IMDatabase.intToTrueFalseBoolean(this)

        private fun Boolean.toTrueFalseInt() = IMDatabase.booleanToTrueFalseInt(this)
    }

    /**
     * 是否删除（This data is deleted）
     */
    val isDelete get() = delete.toTrueFalseBoolean()

    /**
     * 是否置顶
     */
    val isTop get() = top.toTrueFalseBoolean()

    /**
     * 是否免打扰
     */
    val isMute get() = mute.toTrueFalseBoolean()

    /**
     * 发送失败（Send failed）
     */
    val isSendFail get() = sendFail.toTrueFalseBoolean()

    /**
     * 是否是员工与客户的客服会话（Is the customer service session between the employee and the customer）
     */
    val typeIsCustomerToStaff get() = ConversationTypes.isPrivate(type)

    /**
     * 是否是内部咨询会话
     */
    val typeIsInternalConsulting get() = ConversationTypes.isGroup(type)

    /**
     * 是否是普通的群聊会话（Is a normal group chat session）
     */
    val typeIsNormalGroupChat get() = ConversationTypes.isMultiGroup(type)

    /**
     * 是否是员工间聊天会话（Is a chat session between employees）
     */
    val typeIsStaffToStaff get() = ConversationTypes.isSingle(type)

    /**
     * 是否是任意聊天室类型
     */
    val typeIsAnyGroupChat get() = ConversationTypes.isAnyGroup(type)

    /**
     * 是否是任意单聊类型
     */
    val typeIsAnySingleChat get() = ConversationTypes.isAnySingle(type)

    /**
     * 会话类型名称
     */
    val typeName
        get() = when {
            // The first matching check wins, and a type that matches none of the four gets the
            // generic name.
            typeIsStaffToStaff -> "内部聊天"
            typeIsCustomerToStaff -> "客户聊天"
            typeIsInternalConsulting -> "内部咨询"
            typeIsNormalGroupChat -> "群聊"

            else -> "聊天"
        }

    /**
     * 转换为老类型
     */
    fun toLegacy(): Conversation {
        return Conversation().apply {
            // Attaches this record, which fromLegacy returns when newConversationData is non-null.
            // Mute, sendFail, draft, prefix, lastMsgUuid and lastViewedMsgTime get no legacy field
            // below.
            setNewConversationData(this@IMConversationData)
            rowid = this@IMConversationData.id
            cid = this@IMConversationData.cid
            targetId = this@IMConversationData.targetId
            newConversationType = this@IMConversationData.type
            name = this@IMConversationData.name
            setRemark(this@IMConversationData.remark)
            avatar = this@IMConversationData.avatar
            // Packs top as bit value 1 and delete as 2, so a pinned and deleted conversation gives
            // state 3.
            state = (if (this@IMConversationData.isTop) 1 else 0) or if (this@IMConversationData.isDelete) 2 else 0
            unreadCount = this@IMConversationData.unread
            lastMsgTime = this@IMConversationData.lastMsgTime
            lastMsgContent = this@IMConversationData.lastMsgContent
        }
    }

    /**
     * 刷新最后消息
     */
    fun updateLastMessage(msg: IMessage, countUnread: Boolean) {
        // Time, summary and uuid are overwritten whether or not msg is newer than the current last
        // message.
        lastMsgTime = msg.timestamp.toLong()
        lastMsgContent = ImFacade.getMessageSummary(msg)
        lastMsgUuid = msg.getUUID()
        // This method only ever increments unread and never resets it.
        if (countUnread) {
            unread += 1
        }
    }

    /**
     * 设置是否删除
     */
    fun setDelete(value: Boolean) {
        // Setters store the value through IMDatabase's encoding, so the matching is-getter reads
        // it back.
        delete = value.toTrueFalseInt()
    }

    /**
     * 设置是否置顶
     */
    fun setTop(value: Boolean) {
        top = value.toTrueFalseInt()
    }

    /**
     * 设置是否免打扰
     */
    fun setMute(value: Boolean) {
        mute = value.toTrueFalseInt()
    }

    /**
     * 设置是否发送失败
     */
    fun setSendFail(value: Boolean) {
        sendFail = value.toTrueFalseInt()
    }
}
