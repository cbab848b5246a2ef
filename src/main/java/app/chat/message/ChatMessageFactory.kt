package app.chat.message

import app.chat.IMMessageFactory
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.ch999.im.realm.`object`.IMUserInfo

/**
 * Who a chat's messages go from and to, and how: builds the text messages and the outgoing
 * IMessage of that conversation.
 */
interface ChatMessageFactory {
    val groupId: Long
    val assistantType: Int
    val conversationType: Int
    val internalDialogueType: String
    val messagePlatform: String
    val messageVersion: Int
    val selfUid: Long
    val selfUserName: String?
    val targetUid: Long
    val targetUidOrGroupId: Long
    val targetUserName: String?

    // buildTextMessage takes the target first, then the sender, as the chat's own sends (ChatMessageSendHelper) pass them.
    fun createTextMessage(bean: Text.MsgBodyBean.ExtrasBean): Text = IMMessageFactory.buildTextMessage(
        null, bean, conversationType,
        user(targetUid, targetUserName), user(selfUid, selfUserName),
        groupId, assistantType, internalDialogueType
    )

    private fun user(uid: Long, name: String?) = IMUserInfo().also {
        it.uid = uid
        it.userStaffIdWithPrefix = name ?: ""
    }

    fun createTextMessageFromExtra(bean: Text.MsgBodyBean.ExtrasBean): Text = createTextMessage(bean)

    /** An outgoing message from this user to the peer or the group, stamped now. */
    fun createIMessage(content: Text): IMessage = IMessage().apply {
        sender = selfUid
        receiver = targetUidOrGroupId
        timestamp = IMTimeFormat.now()
        isOutgoing = true
        setContent(content)
    }

    fun wrapMessage(content: Text): IMessage = createIMessage(content)
}
