/*
 * Wraps the group-chat endpoints of the IM API behind the repository interface. Each method builds
 * a request with HttpClient, sends it with executeAsync and hands back the resulting Result. After
 * a successful call, several methods copy the change into local state: ImFacade conversation
 * records, the group message database, the user cache and the saved group detail. Those local
 * writes run only when the request succeeds. Most group edits go through editGroupInfo with an
 * EDIT_INFO_* code, and member add/remove goes through managerGroupMember with a MANAGE_MEMBER_*
 * code, so the companion constants must match what the server expects.
 */
package com.ch999.imoa.chat.common.model.repository

import com.torvinor.bauhinia.db.GroupMessageDB
import im.bridge.ImBridge
import im.bridge.ImFacade
import com.alibaba.fastjson.TypeReference
import com.torvinor.bauhinia.entity.IMMyMessage
import com.ch999.im.model.data.IMConversationData
import com.ch999.imoa.chat.common.model.data.group.GroupCodeData
import com.ch999.imoa.chat.common.model.data.group.GroupDetailData
import com.ch999.imoa.chat.common.model.data.group.GroupNoticeData
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.group.SimpleIMGroupData
import com.ch999.imoa.chat.common.model.data.user.IMUserData
import http.HttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.di.ChatServiceLocator
import paging.PageResult
import app.chat.GroupChatDependencyProxy
import app.util5.getLong

/**
 * Holds no fields, so every call stands alone and can be made in any order; shared state lives
 * only in the singletons it writes to.
 */
class IMGroupRepositoryImpl : IMGroupRepository {
    override suspend fun createGroupChat(
        members: List<IMUserData>,
        isAllSelected: Boolean,
        checkOrderNos: List<Int>
    ): Result<SimpleIMGroupData> {
        // Sends the member ids as userIds and checkOrderNos as departIds; the server's
        // SimpleIMGroupData reply is parsed into the Result.
        val result = HttpClient
            .postAs(
                SimpleIMGroupData::class.java,
                "${getImApi()}/multiGroup/internal/createGroup/v1"
            )
            .setParam("userIds", members.mapNotNull {
                // mapNotNull drops members without an id, so members with ids 5, null and 9 send
                // userIds [5, 9].
                it.id
            })
            .setParam("departIds", checkOrderNos)
            .executeAsync()
        return result
    }

    override suspend fun loadGroupChatMessage(
        targetId: Long?,
        beginTime: Long?,
        size: Int?
    ): Result<List<IMMyMessage>> {
        // The anonymous TypeReference keeps the full generic list type, which a plain class
        // literal would lose to erasure, so each element is parsed as IMMyMessage.
        val result = HttpClient
            .getAsType<List<IMMyMessage>>(
                "${getImApi()}/chatLog/newIM/msg/oa/internal/multiGroup/history/v1",
                object : TypeReference<MutableList<IMMyMessage>>() {}.type
            )
            .setQuery("targetId", targetId)
            .setQuery("beginTime", beginTime)
            .setQuery("size", size)
            .executeAsync()
        return result
    }



    override suspend fun getGroupDetailData(gid: String): Result<GroupDetailData> {
        val result = HttpClient
            .getAs(
                GroupDetailData::class.java,
                "${getImApi()}/multiGroup/internal/getGroupMemberByGid/v1"
            )
            .setQuery("gid", gid)
            .executeAsync()
        // On success the detail is saved first, then the user cache and the conversation record
        // are refreshed from the same data; the Result is returned unchanged either way.
        result.onSuccess {data->
            GroupChatDependencyProxy.saveGroupDetail(data)
            //更新用户信息
            updateUserInfoFromGroupData(data)
            //更新会话信息
            updateConversationInfoFromGroupData(data)
        }
        return result

    }

    /**
     * 添加群成员(分享二维码加入)
     * @param QrCodeUrl 二维码链接
     */
    override suspend fun addGroupFromQrCode(
       groupChatId: String,
        QrCodeUrl: String
    ): Result<Any?>{
        // Uses the same endpoint as managerGroupMember with type 1, the value of
        // MANAGE_MEMBER_ADD, but sends only ImBridge.appId as the user list and adds the QR code
        // link.
        return 	HttpClient
            .postAs(
                Any::class.java,
                "${getImApi()}/multiGroup/internal/addOrRemoveStaffFromGroup/v1"
            )
            .setParam("groupId",groupChatId)
            .setParam("userIds", listOf(ImBridge.appId))
            .setParam("type", 1)
            .setParam("qrCodeUrl",QrCodeUrl)
            .executeAsync()
    }

    override suspend fun clearMentionMessage(conversation: IMConversationData): Result<Any?>{
        val request= 	HttpClient
            .getAs(
                Any::class.java,
                "${getImApi()}/imSession/newIM/clean/atMessage/v1"
            )
            .setQuery("targetId",conversation.targetId)
            .setQuery("conversationType",conversation.type)
          // apply runs the success block for its side effect and still returns the original Result
          // to the caller.
          return  request.executeAsync()
              .apply {
                  onSuccess {
                      // Rewrites the local conversation with its existing time, content, uuid and
                      // unread count, passing null as the fourth argument; this runs only after
                      // the server has accepted the request.
                      ImFacade.updateConversationLastMessage(
                          conversation,
                          conversation.lastMsgTime,
                          conversation.lastMsgContent,
                          null,
                          conversation.lastMsgUuid,
                          conversation.unread
                      )
                  }
              }
    }

    /**
     * 退出群聊
     */
    suspend fun exitGroup(groupDetailData: GroupDetailData?): Result<Any?>{
        // The group id goes as the gId query parameter; a null detail sends a null id.
        return 	HttpClient
            .getAs(
                Any::class.java,
                "${getImApi()}/multiGroup/internal/removeMultiGroup/v1"
            )
            .setQuery("gId",groupDetailData?.groupId)
            .executeAsync()
    }

    /**
     * 解散群聊
     */
    override suspend fun disbandGroupChat(groupChatData: IMGroupData): Result<Any?>{
        // The groupId is sent as a body parameter, unlike the query parameters used by
        // transferMaster and exitGroup.
        return 	HttpClient
            .postAs(
                Any::class.java,
                "${getImApi()}/multiGroup/internal/dismissionGroup/v1"
            )
            .setParam("groupId",groupChatData?.groupId)
            .executeAsync()
    }

    /**
     * 群聊删除群成员
     * @param groupChatData  群聊信息
     * @param users  需要删除的用户列表
     */
    suspend fun removeGroupMember(groupChatData: IMGroupData?, users:List<IMUserData>):Result<Any?>{
        // Delegates with type 2 so the shared endpoint removes rather than adds.
        return managerGroupMember(groupChatData, users, MANAGE_MEMBER_REMOVE)
    }

    /**
     * 群聊添加群成员
     * @param groupChatData  群聊信息
     * @param users  需要添加的用户列表
     */
    override suspend fun addGroupMember(groupChatData: IMGroupData, users: List<IMUserData>): Result<Any?> {
        // Delegates with type 1 so the shared endpoint adds these users.
        return managerGroupMember(groupChatData, users, MANAGE_MEMBER_ADD)
    }

    /**
     * 转让群主
     */
    suspend fun transferMaster(groupChatData: IMGroupData?, newMaster:IMUserData):Result<Any?>{
        // Although this is a POST, gid and newMasterId go as query parameters, not body
        // parameters.
        return HttpClient
            .postAs(
                Any::class.java,
                "${getImApi()}/multiGroup/transferGroupMaster/v1"
            )
            .setQuery("gid",groupChatData?.groupId)
            .setQuery("newMasterId", newMaster.id)
            .executeAsync()
    }

    /**
     * 编辑群公告
     */
    suspend fun editGroupNotice(groupChatData: IMGroupData?, content:String?):Result<Any?>{
        return editGroupInfo(groupChatData, EDIT_INFO_NOTICE, content)
    }

    /**
     * 设置群管理员
     */
    suspend fun setGroupAdmin(groupChatData: IMGroupData?, users:List<IMUserData>):Result<Any?>{
        // editGroupInfo takes a single string value, so the ids are flattened; users with ids 3
        // and 7 become "3,7".
        val ids=users.toUserIds()
        return editGroupInfo(groupChatData, EDIT_INFO_SET_ADMIN, ids)
    }

    /**
     * 设置取消群管理员
     */
    suspend fun unsetGroupAdmin(groupChatData: IMGroupData?, users:List<IMUserData>):Result<Any?>{
        val ids=users.toUserIds()
        return editGroupInfo(groupChatData, EDIT_INFO_UNSET_ADMIN, ids)
    }

    /**
     * 取消群成员禁言
     * @param groupChatData 群聊信息
     * @param users  要解除禁言的用户列表
     */
    suspend fun unmuteUsers(groupChatData: IMGroupData?, users: List<IMUserData>): Result<Any?> {
        val ids=users.toUserIds()
        return editGroupInfo(groupChatData, EDIT_INFO_UNMUTE_USER, ids)
    }

    /**
     * 群成员禁言
     * @param groupChatData 群聊信息
     * @param users  要禁言的用户列表
     */
    suspend fun muteUsers(groupChatData: IMGroupData?, users: List<IMUserData>): Result<Any?> {
        val ids=users.toUserIds()
        return editGroupInfo(groupChatData, EDIT_INFO_MUTE_USER, ids)
    }

    /**
     * 修改群聊开启禁言模式
     */
    suspend fun toggleMuteAll(groupChatData: IMGroupData?,isMuteAll:Boolean):Result<Any?>{
        // The flag travels as the string "1" or "0" in the value field.
        return editGroupInfo(groupChatData, EDIT_INFO_MUTE_ALL, if (isMuteAll) "1" else "0")
    }

    /**
     * 修改群聊置顶
     */
    suspend fun toggleGroupChatTop(groupChatData: GroupDetailData?,targetTopValue:Boolean):Result<Any?>{
        // The action is ACTION_TOP (1) to pin and ACTION_CANCEL_TOP (0) to unpin.
        val result=	HttpClient
            .postAs(
                Any::class.java,
                "${getImApi()}/messageTools/top/staff/session/v1"
            )
            .setQuery("targetId",groupChatData?.groupId)
            .setQuery("action",if(targetTopValue)ACTION_TOP else ACTION_CANCEL_TOP)
            .executeAsync()
        // Comparing this value with ACTION_TOP gives back targetTopValue, which becomes the local
        // isTop flag.
        val isTopValue=if(targetTopValue)ACTION_TOP else ACTION_CANCEL_TOP
        if(result.isSuccess){
            // The local conversation is pinned or unpinned only after the server accepts the
            // change, so a failure leaves the local flag as it was.
            ImFacade.updateConversationIsTop(
                cid = groupChatData?.groupId.getLong(),
                isTop =isTopValue==ACTION_TOP
            )
        }
        return result
    }

    /**
     * 切换消息免打扰
     */
    suspend fun toggleGroupMuteMode(groupChatData: GroupDetailData?,targetValue:Boolean):Result<Any?>{
        // The ACTION_TOP / ACTION_CANCEL_TOP constants are used here only for their values, 1 to
        // turn muting on and 0 to turn it off.
        val result=	HttpClient
            .postAs(
                Any::class.java,
                "${getImApi()}/messageTools/mute/staff/session/v1"
            )
            .setQuery("targetId",groupChatData?.groupId)
            .setQuery("action",if(targetValue) ACTION_TOP else ACTION_CANCEL_TOP)
            .executeAsync()
        val isMuteValue=if(targetValue) ACTION_TOP else ACTION_CANCEL_TOP
        if(result.isSuccess){
            // As with pinning, the local mute flag changes only after a successful request.
            ImFacade.updateConversationIsMute(
                cid = groupChatData?.groupId.getLong(),
                isMute =isMuteValue==ACTION_TOP
            )
        }
        return result
    }

    suspend fun getGroupCode(groupChatData: IMGroupData?): Result<GroupCodeData> {
        return HttpClient
            .getAs(
                GroupCodeData::class.java,
                "${getImApi()}/multiGroup/internal/getQrCode/v1"
            )
            .setQuery("gid",groupChatData?.groupId)
            .executeAsync()
    }

    /**
     * The page number is sent as current, and size is fixed at 1, so each request asks the server
     * for one notice on that page.
     */
    suspend fun getGroupNoticeList(groupId: String?,page:Int): Result<PageResult<GroupNoticeData>> {
        return HttpClient
            .getAsType<PageResult<GroupNoticeData>>(
                "${getImApi()}/multiGroup/internal/getBulletins/v1",
                object : TypeReference<PageResult<GroupNoticeData>>() {}.type
            )
            .setQuery("groupId",groupId)
            .setQuery("size",1)
            .setQuery("current",page)
            .executeAsync()
    }

    /**
     * 修改群名
     */
    suspend fun editGroupName(groupChatData: IMGroupData?, newName:String?):Result<Any?>{
        return editGroupInfo(groupChatData, EDIT_INFO_NAME, newName)
    }

    /**
     * 修改群头像
     */
    suspend fun editGroupAvatar(groupChatData: IMGroupData?, newAvatarUrl:String?):Result<Any?>{
        return editGroupInfo(groupChatData, EDIT_INFO_AVATAR, newAvatarUrl)
    }

    /**
     * The current time is sent as deleteTs; the server deletion must succeed before the local
     * messages are cleared.
     */
    suspend fun deleteGroupChatMessage(groupChatData: GroupDetailData): Result<Boolean> {
        val result=	HttpClient
            .postAs(
                Any::class.java,
                "${getImApi()}/multiGroup/delete/group/message/v1"
            )
            .setQuery("targetId",groupChatData.groupId)
            .setQuery("deleteTs",System.currentTimeMillis())
            .executeAsync()
        if(!result.isSuccess){
            // A failed Result always carries an exception, so the non-null assertion holds and the
            // original error is passed on unchanged.
            return Result.failure(result.exceptionOrNull()!!)
        }
        // runCatching turns any database exception into a failed Result, so the caller gets the
        // Boolean from clearConversation or an error, never a thrown exception.
        return runCatching {
            // The database clear runs on the IO dispatcher so the calling coroutine's thread is
            // not blocked by disk work.
            withContext(Dispatchers.IO){
                return@withContext GroupMessageDB.getInstance().clearConversation(groupChatData.groupId.getLong())
            }
        }

    }

    /**
     * Records the view time on the server only; no local conversation data changes here.
     */
    override suspend fun updateConversationLastViewedMsgTime(conversation: IMConversationData): Result<Any?> {
         return HttpClient
            .getAs(
                    Any::class.java,
                "${getImApi()}/imSession/newIM/multiGroup/addTimeRecord/v1"
                )
                .setQuery("targetId",conversation.targetId)
                .setQuery("conversationType",conversation.type)
                .executeAsync()
    }

    /**
     * navigator.fromGroupDetail turns the group detail into the entries that are inserted into the
     * user cache.
     */
    private suspend fun updateUserInfoFromGroupData(data: GroupDetailData) {
        ChatServiceLocator.userCacheRepository.insert(
            ChatServiceLocator.navigator.fromGroupDetail(data)
        )
    }

    /**
     * The edit type picks which group field the server changes, and content is its new value in
     * string form.
     */
    private suspend fun editGroupInfo(groupChatData: IMGroupData?, editType:Int, content:String?):Result<Any?>{
        val result=HttpClient.postAs(
                Any::class.java,
                "${getImApi()}/multiGroup/internal/modifyGroupInfo/v1"
            )
            .setParam("groupId", groupChatData?.groupId)
            .setParam("type",editType)
            .setParam("value",content)
            .executeAsync()
        // Only a successful rename also updates the local conversation; every other edit type
        // changes server data only.
        if(result.isSuccess){
            if(editType== EDIT_INFO_NAME){
                findAndUpdateConversationName(groupChatData?.groupId.getLong(),content)
            }
        }
        return result
    }

    /**
     * The work runs in a new IO scope, so this function returns before the rename is applied, and
     * editGroupInfo's Result does not reflect it.
     */
    private suspend fun findAndUpdateConversationName(conversationTargetId:Long,newName:String?){
        val scope= CoroutineScope(Dispatchers.IO)
        scope.launch {
            //更新会话信息
            withContext(Dispatchers.IO){
                // Scans all available conversations and takes the first whose targetId, converted
                // to Long, matches; if none matches, nothing is updated.
                val oldConversation = ImFacade.loadAllAvailableConversations()
                    .firstOrNull { it.targetId.getLong() == conversationTargetId }
                if(oldConversation != null){
                    // Only the name changes; targetId, avatar and remark are passed back
                    // unchanged.
                    ImFacade.updateConversationUserInfo(
                        oldConversation, oldConversation.targetId, newName, oldConversation.avatar, oldConversation.remark
                    )
                }
            }
        }

    }

    private suspend fun managerGroupMember(groupChatData: IMGroupData?, users: List<IMUserData>, memberManageType:Int):Result<Any?>{
      // One endpoint serves both add and remove, and memberManageType selects which.
      return 	HttpClient
            .postAs(
                Any::class.java,
                "${getImApi()}/multiGroup/internal/addOrRemoveStaffFromGroup/v1"
            )
            .setParam("groupId",groupChatData?.groupId)
            .setParam("userIds", users.map{
                // map keeps every entry, so a user whose id is null still adds an element to the
                // list.
                it.id
            })
            .setParam("type", memberManageType)
            .executeAsync()
    }

    /**
     * Joins ids with commas and no spaces; an empty list gives an empty string.
     */
    private fun List<IMUserData>.toUserIds():String{
        return this.joinToString(",") { it.id.toString() }
    }

    companion object{
        /**
         * MANAGE_MEMBER_* values go in the type field of addOrRemoveStaffFromGroup. EDIT_INFO_*
         * values go in the type field of modifyGroupInfo. ACTION_* values go in the action parameter
         * of the top and mute endpoints.
         */
        const val MANAGE_MEMBER_REMOVE=2
        const val MANAGE_MEMBER_ADD=1
        const val EDIT_INFO_MUTE_ALL=8
        const val EDIT_INFO_AVATAR=7
        const val EDIT_INFO_NAME=1
        const val EDIT_INFO_NOTICE=2
        const val EDIT_INFO_SET_ADMIN=3
        const val EDIT_INFO_UNSET_ADMIN=4
        const val EDIT_INFO_MUTE_USER=5
        const val EDIT_INFO_UNMUTE_USER =6
        const val ACTION_CANCEL_TOP=0
        const val ACTION_TOP=1
        private const val VALUE_ZERO_FOR_FALSE = 0

        private const val VALUE_ONE_FOR_TRUE = 1
    }


}
