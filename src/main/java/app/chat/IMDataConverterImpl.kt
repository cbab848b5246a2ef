/*
 * Implements IMDataConverter as a singleton with no state that copies fields between chat models,
 * adding or stripping the target-name prefix on the way. Most conversions are direct copies.
 * toConversationData is the only one that calls out, through
 * ChatServiceLocator.userInfoRepository, and it reports the branch it takes through ErrorReporter.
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
import app.chat.common.ErrorReporter
import app.chat.di.ChatServiceLocator
import im.bridge.ImFacade
import app.util5.getInt
import app.util5.getLong

internal object IMDataConverterImpl: IMDataConverter {

    override fun toAsUserData(conversation: IMConversationData): IMConversationAsUserData {
        return IMConversationAsUserData(conversation)
    }

    override fun toIMMessage(src: IMessage): IMMessage {
        return IMMessage().also {
            it.sender = src.sender
            it.receiver = src.receiver
            it.msgLocalID = src.msgLocalID
            it.content = src.content.raw
            // plainContent gets the same raw content, so both fields hold identical text.
            it.plainContent = it.content
            it.timestamp = src.timestamp
        }
    }

    override fun fromConversation(conversation: MessageConversationData): IMUserCacheData {
        // targetUid is parsed with getLong, and targetId is stored with its prefix stripped.
        return IMUserCacheData(
            conversation.targetUid.getLong(),
            ChatServiceLocator.imageLoader.stripTargetNamePrefix(conversation.targetId),
            conversation.nickname,
            conversation.avatar,
            conversation.conversationType,
            null,
        )
    }

    override fun fromUserInfo(src: IMUserInfo): IMUserCacheData {
        // The type is fixed at 1 for every entry built from user info, whatever conversation it
        // came from.
        return IMUserCacheData(
            src.uid,
            ImFacade.stripTargetNamePrefix(src.userStaffIdWithPrefix),
            src.displayName,
            src.userAvatar,
            1,
            null,
        )
    }

    override fun getConversationKind(userData: IMConversationData?): Int {
        return when {
            // A null conversation gives 0 and a group gives its cid as an Int. Any other
            // conversation parses its unprefixed targetId, so a target whose stripped form is
            // "1024" gives 1024.
            userData == null -> 0
            userData.typeIsAnyGroupChat -> userData.cid.toInt()
            else -> ImFacade.stripTargetNamePrefix(userData.targetId).getInt()
        }
    }

    override suspend fun toConversationData(userData: IMUserData): Result<IMConversationData> {
        return when (userData) {
            is IMConversationAsUserData -> {
                ErrorReporter.report("直接返回会话信息 ${userData.conversation}")
                // A wrapper made by toAsUserData is unwrapped directly, with no lookup.
                Result.success(userData.conversation)
            }
            else -> {
                ErrorReporter.report("加载用户信息以获取会话信息")

                // Other user data is looked up by id, using an empty id when it is null. A failure
                // passes through map unchanged. A success becomes an empty type-1 conversation for
                // that uid, with its name and avatar filled in.
                ChatServiceLocator.userInfoRepository.getUserInfoByTargetName(userData.id.orEmpty(), 1)
                    .map { userInfo ->
                        IMConversationData.newEmptyData(userInfo.uid, 1).also {
                            it.name = userInfo.displayName
                            it.avatar = userInfo.userAvatar
                            ErrorReporter.report("加载用户信息以后的会话信息 $it")
                        }
                    }
            }
        }
    }

    override fun fromGroupDetail(src: GroupDetailData): IMUserCacheData {
        // Group entries use type 4 and keep both the numeric and the string group id.
        return IMUserCacheData(
            src.groupIdLong,
            src.groupId,
            src.groupName,
            src.groupAvatar,
            4,
            null,
        )
    }

    override fun toUserInfo(src: IMUserCacheData): IMUserInfo {
        // A null name or avatar becomes an empty string, and userId is passed through
        // ensureTargetNamePrefix before being stored.
        return IMUserInfo().apply {
            uid = src.uid
            userStaffIdWithPrefix = ChatServiceLocator.imageLoader.ensureTargetNamePrefix(src.userId)
            nickName = src.userName.orEmpty()
            userAvatar = src.avatar.orEmpty()
        }
    }

    override fun toUserData(src: IMUserInfo): IMUserData {
        // IMUserData keeps the prefixed staff id as it stands.
        return IMUserData.create(
            src.userStaffIdWithPrefix,
            src.displayName,
            src.userAvatar,
        )
    }


}
