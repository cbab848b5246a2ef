/*
 * Declares the conversions between the chat module's models: messages, cached user entries, user
 * info, user data, conversation data and a numeric conversation kind. toConversationData is the
 * only suspend member and returns a Result, because its implementation may have to load user info
 * first.
 */
package app.chat

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.im.IMMessage
import com.ch999.im.model.data.IMConversationData
import com.ch999.im.realm.`object`.IMUserInfo
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.user.IMConversationAsUserData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import com.ch999.imoa.chat.message.model.data.MessageConversationData
import com.ch999.imoa.common.model.user.IMUserCacheData

interface IMDataConverter {
    fun toAsUserData(conversation: IMConversationData): IMConversationAsUserData
    fun toIMMessage(src: IMessage): IMMessage
    fun fromConversation(conversation: MessageConversationData): IMUserCacheData
    fun fromUserInfo(src: IMUserInfo): IMUserCacheData
    fun getConversationKind(userData: IMConversationData?): Int
    suspend fun toConversationData(userData: IMUserData): Result<IMConversationData>
    fun fromGroupDetail(src: GroupDetailData): IMUserCacheData
    fun toUserInfo(src: IMUserCacheData): IMUserInfo
    fun toUserData(src: IMUserInfo): IMUserData
}
