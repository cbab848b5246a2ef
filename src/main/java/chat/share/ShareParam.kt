/*
 * Carries the messages, recipients and conversation details of a share and condenses them into an
 * EBChatRecord. toChatRecord reads messageList once, then derives the title, group flag,
 * nested-record flag, preview lines and uuid list from that list.
 */
package chat.share

import app.chat.common.ConversationTypes
import app.chat.common.extraType
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.EBChatRecord
import com.torvinor.bauhinia.tools.SortIMMsgList
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import im.bridge.ImFacade

class ShareParam(
    var messageList: List<IMessage>,
    var selectedUsers: List<IMUserData>,
    var selfUserInfo: IMUserInfo?,
    var targetUserInfo: IMUserInfo?,
    val conversationType: Int,
    val msgIds: String?,
    val assistantType: Int,
    val internalDialogueType: String?,
) {
    /**
     * Sorts a copy with SortIMMsgList and reverses it, leaving the caller's list untouched, then
     * keeps the first four. Each summary is cut to 30 characters, so a 45-character summary keeps
     * its first 30.
     */
    fun getTopMessageTexts(messageList: List<IMessage>): List<String> {
        return messageList
            .toMutableList()
            .apply {
                sortWith(SortIMMsgList())
                reverse()
            }
            .take(4)
            .map { msg ->
                val text = ImFacade.getMessageSummary(msg)
                if (text.length > 30) text.take(30) else text
            }
    }

    fun hasChatRecord(messageList: List<IMessage>): Boolean {
        // True if any message has extraType "chatRecord"; an empty list gives false.
        return messageList.any { msg -> msg.extraType == "chatRecord" }
    }

    fun buildTitle(): String {
        // Groups get fixed text; otherwise a missing display name becomes an empty string, leaving
        // only the connecting words.
        return if (ConversationTypes.isMultiGroup(conversationType)) {
            "群聊的聊天记录"
        } else {
            "${selfUserInfo?.displayName.orEmpty()} 和 ${targetUserInfo?.displayName.orEmpty()} 的聊天记录"
        }
    }

    fun toChatRecord(): EBChatRecord {
        // Read once, so every field below is built from the same list.
        val messageList = messageList
        return EBChatRecord(
            buildTitle(),
            ConversationTypes.isAnyGroup(conversationType),
            hasChatRecord(messageList),
            getTopMessageTexts(messageList),
            messageList.map { it.uuid }
        )
    }
}
