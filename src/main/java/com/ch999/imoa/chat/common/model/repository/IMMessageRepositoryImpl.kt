package com.ch999.imoa.chat.common.model.repository

import com.torvinor.bauhinia.db.IMessage
import com.ch999.im.model.data.IMMessageReadStateData
import com.ch999.im.model.data.IMSimpleMessageReadStateData
import com.ch999.imoa.chat.common.model.data.message.GroupMessageReadDetailData
import com.ch999.imoa.chat.common.model.data.message.IMMessageData
import com.ch999.im.model.data.RecalledMsgIds
import com.ch999.im.model.data.UnReadMsgIds
import http.HttpClient
import com.google.gson.reflect.TypeToken

/**
 * 消息接口实现
 */
class IMMessageRepositoryImpl : IMMessageRepository {
    override suspend fun getPreviewUrl(url: String): Result<String> {
        return HttpClient
            .postAs(String::class.java, getImApi() + "/common/oa/previewService/v1")
            .setParam("url", url)
            .executeAsync()
    }

    override suspend fun getStaffUnreadMessages(): Result<List<UnReadMsgIds>> {
        return HttpClient.getAsType<List<UnReadMsgIds>>(
            getImApi() + "/common/getStaffUnreadMsg",
            object : TypeToken<List<UnReadMsgIds>>() {}.getType()
        )
            .executeAsync()
    }

    override suspend fun getStaffRecalledMessages(): Result<RecalledMsgIds> {
        return HttpClient
            .getAs(RecalledMsgIds::class.java, getImApi() + "/messageTools/get/recalled/messages/v1")
            .setQuery("userType", 1)
            .executeAsync()
    }

    override suspend fun getGroupMessageReadDetail(
        data: IMMessageData,
        groupId: String,
    ): Result<GroupMessageReadDetailData> {
        return HttpClient
            .getAs(
                GroupMessageReadDetailData::class.java,
                getImApi() + "/multiGroup/getMultiGroupHistoryReadList/v1"
            )
            .setQuery("msgUuid", data.uuid)
            .setQuery("msgTime", data.time)
            .setQuery("gid", groupId)
            .executeAsync()
    }

    override suspend fun getGroupMessageReadState(data: List<IMessage>): Result<List<IMMessageReadStateData>> {
        return HttpClient.postWithType<List<IMSimpleMessageReadStateData>>(
            getImApi() + "/multiGroup/getReadCountByUuids/v1",
            object :
                TypeToken<List<IMSimpleMessageReadStateData>>() {}.type
        )
            .setQuery("uuids", data.joinToString(",") { it.uuid ?: "" })
            .executeAsync()
    }
}
