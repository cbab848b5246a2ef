/*
 * Applies group-chat mention rules: the id "all" mentions everyone, the current-user test
 * delegates to ImFacade.isBlocked, and tips come from the atUserId list in a message's extras.
 */
package app.chat.common

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.message.Text
import im.bridge.ImFacade

object GroupMentionHelper : MentionHelper {
    /**
     * A null name yields "@ ", keeping the trailing space.
     */
    fun buildMentionTag(name: String?): CharSequence = "@${name ?: ""} "

    override fun isCurrentUser(userId: String?): Boolean {
        return ImFacade.isBlocked(userId)
    }

    override fun isAllMention(userId: String?): Boolean {
        return "all" == userId
    }

    override fun getMessageMentionUserTips(message: IMessage?, prefix: String, postfix: String): String? {
        val extrasBean = ImFacade.parseExtras(message, Text.MsgBodyBean.ExtrasBean::class.java)
        val atUserIdList = extrasBean?.atUserId ?: emptyList()
        if (atUserIdList.isEmpty()) return null
        // An all-mention outranks a personal one, so a list holding both gives the everyone tip.
        return when {
            atUserIdList.any { isAllMention(it) } -> "${prefix}@所有人${postfix}"
            atUserIdList.any { isCurrentUser(it) } -> "${prefix}有人@我${postfix}"
            else -> null
        }
    }
}
