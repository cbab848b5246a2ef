/*
 * Declares mention rules that implementations fill in through isCurrentUser and isAllMention; the
 * default methods combine the two and test them against the atUserId list parsed from a message's
 * extras.
 */
package app.chat.common

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import im.bridge.ImFacade

interface MentionHelper {

    fun isCurrentUser(userId: String?): Boolean

    fun isAllMention(userId: String?): Boolean

    fun isMentionTarget(userId: String?): Boolean = isAllMention(userId) || isCurrentUser(userId)

    fun getMessageMentionUserTips(message: IMessage?, prefix: String = "", postfix: String = ""): String?

    fun hasMentionMatch(message: IMessage?, predicate: (String) -> Boolean): Boolean {
        // A null message, unparsable extras, or a null or empty id list all give false without
        // calling the predicate.
        message ?: return false
        val extrasBean = ImFacade.parseExtras(message, Text.MsgBodyBean.ExtrasBean::class.java) ?: return false
        val atUserIds = extrasBean.atUserId ?: return false
        if (atUserIds.isEmpty()) return false
        return atUserIds.any(predicate)
    }

    fun hasMentionTarget(message: IMessage?): Boolean = hasMentionMatch(message, ::isMentionTarget)
}
