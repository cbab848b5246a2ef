/*
 * Declares the suspend chat-message operations: fetching history by uuid or by a time window for a
 * target, and recalling or deleting one message, each returning a Result.
 */
package com.ch999.imoa.chat.common.model.repository

import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.entity.IMMyMessage

interface IMChatRepository {
    suspend fun getMsgHistoryByUuid(uuid:String):Result<List<IMMyMessage>>
    suspend fun recallMessage(iMessage:IMessage):Result<Any?>
    suspend fun deleteMessage(iMessage:IMessage):Result<Any?>
    suspend fun getHistoryMsg(beginTime:Long, size:Int, targetId:String):Result<List<IMMyMessage>>
}
