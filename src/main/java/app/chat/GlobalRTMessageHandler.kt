/*
 * Handles real-time commands that are not tied to one open conversation, sending each command name
 * to a handler that updates locally stored messages or posts bridge events. The read, readCount
 * and recall handlers need the current foreground activity to be an AppCompatActivity. Without one
 * the command is dropped. Otherwise the database work runs on the IO dispatcher inside that
 * activity's lifecycleScope, so it is cancelled if the activity is destroyed. refreshGroupInfo
 * needs no activity and only forwards its args.
 */
package app.chat

import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.ch999.im.model.data.IMMessageReadStateData
import com.ch999.im.model.data.IMSimpleMessageReadStateData
import com.ch999.lib.common.provider.JiujiContextProvider
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.chat.common.ConversationTypes
import app.chat.common.describeMessage as describe
import app.chat.common.report as reportError
import app.chat.common.updateReadState
import im.bridge.ImBridge
import im.bridge.ImFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object GlobalRTMessageHandler : RtMessageHandler {

    override fun handleCommand(cmd: String, jsonObject: JSONObject, isGroup: Boolean) {
        // Command names not listed here fall through with no effect.
        when (cmd) {
            "read" -> handleRead(jsonObject, isGroup)
            "recall" -> handleRecall(jsonObject, isGroup)
            "refreshGroupInfo" -> handleRefreshGroupInfo(jsonObject)
            "readCount" -> handleReadCount(jsonObject)
        }
    }

    override val listenerGroupId: Long? = null

    override val listenerTargetUid: Long? = null

    fun handleRead(jsonObject: JSONObject, isGroup: Boolean) {
        val args = jsonObject.optString("args")
        if (args.isNullOrEmpty()) return
        // args is a comma-separated id list; split keeps empty segments, so "a,,b" yields three
        // ids, one of them empty.
        val messageIds = args.split(",")
        if (messageIds.isEmpty()) return
        val targetType = jsonObject.optString("targetType")
        // Read receipts for multi-group targets are reported and skipped before any activity
        // lookup.
        if (ConversationTypes.isMultiGroupTarget(targetType)) {
            reportError("$tag 收到 cmd=read 的 rt，但是是群消息，忽略")
            return
        }
        val activity = JiujiContextProvider.getCurrentActivity() as? AppCompatActivity ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            reportError("将 ${messageIds.size} 条消息置为已读 ${messageIds.joinToString()}")
            // isGroup picks which message database the ids are marked read in.
            val db = if (isGroup) {
                GroupMessageDB.getInstance()
            } else {
                PeerMessageDB.getInstance()
            }
            val updatedCount = ImFacade.updateMessagesAsRead(db, messageIds)
            reportError("成功将 $updatedCount 条消息置为已读")
        }
    }

    fun handleReadCount(jsonObject: JSONObject) {
        val activity = JiujiContextProvider.getCurrentActivity() as? AppCompatActivity ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Each readInfo entry carries uuid, readCount and allRead; missing fields fall back to
            // the optString, optInt and optBoolean defaults of empty string, 0 and false.
            val readInfoJSONArray = jsonObject.optJSONArray("readInfo") ?: return@launch
            val readInfoList = mutableListOf<IMMessageReadStateData>()
            for (i in 0 until readInfoJSONArray.length()) {
                val jsonObject = readInfoJSONArray.getJSONObject(i)
                readInfoList.add(
                    IMSimpleMessageReadStateData(
                        jsonObject.optString("uuid"),
                        jsonObject.optInt("readCount"),
                        jsonObject.optBoolean("allRead")
                    )
                )
            }
            reportError("$tag 收到 readInfo 有 ${readInfoList.size} 条")
            // Read counts are always applied to the group database, whatever the conversation
            // type; a null instance means nothing is updated.
            val groupDB = GroupMessageDB.getInstance() ?: return@launch
            val list = mutableListOf<IMessage>()
            for (readInfo in readInfoList) {
                val msg = groupDB.getMessage(readInfo.uuid)
                if (msg == null) { // 本地不存在，不处理了
                    continue
                }
                // updateReadState reports whether the stored message needed a change; only those
                // messages are collected, and they are written below in one batch call.
                val updated = msg.updateReadState(readInfo)
                if (updated) {
                    reportError("$tag 检查 $readInfo 对应的消息需要更新 ${msg.describe()}")
                    list.add(msg)
                } else {
                    reportError("$tag 检查 $readInfo 对应的消息无需更新 ${msg.describe()}")
                }
            }
            if (list.isNotEmpty()) {
                reportError("$tag 更新数据库中 ${list.size} 条消息的阅读状态")
                groupDB.updateMessageReadStateAndReadCount(list)
            }
        }
    }

    fun handleRecall(jsonObject: JSONObject, isGroup: Boolean) {
        val args = jsonObject.optString("args")
        if (args.isNullOrEmpty()) return
        val msgIdList = args.split(",")
        if (msgIdList.isEmpty()) return
        val activity = JiujiContextProvider.getCurrentActivity() as? AppCompatActivity ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            reportError("将 ${msgIdList.size} 条消息置为撤回 ${msgIdList.joinToString()}")
            val db = if (isGroup) {
                GroupMessageDB.getInstance()
            } else {
                PeerMessageDB.getInstance()
            }
            // Event 20014 is posted only when at least one message was marked recalled, and it
            // carries the raw comma-separated args string, not the parsed list.
            val updatedCount = ImFacade.updateMessagesStateAsRecalled(db, msgIdList)
            reportError("成功将 $updatedCount 条消息置为撤回")
            if (updatedCount > 0) {
                ImBridge.postEvent(20014, args)
            }
        }
    }

    /**
     * Forwards args unchanged as event 30014, synchronously on the calling thread; empty args are
     * ignored.
     */
    fun handleRefreshGroupInfo(jsonObject: JSONObject) {
        val args = jsonObject.optString("args")
        if (args.isNullOrEmpty()) return
        reportError("$tag refreshGroupInfo args=$args")
        ImBridge.postEvent(30014, args)
    }
}
