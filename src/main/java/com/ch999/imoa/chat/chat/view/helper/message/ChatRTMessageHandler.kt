/*
 * Handles real-time messages for an open chat. onRTMessage drops null messages, sends group-chat
 * messages to handleRTMessage, and gives all others to the inherited handler. Commands are routed
 * by name in handleCommand. A readCount command turns its readInfo array into read-state items and
 * passes them to the injected ReadStateListener. A refreshGroupInfo command calls the
 * reloadGroupDetailData callback when its args match this chat's group. JSON messages flagged
 * needPopup show a group bulletin banner, and a tap on it opens the group notice page.
 */
package com.ch999.imoa.chat.chat.view.helper.message

import chat.message.ReadStateListener

import chat.ui.ChatComponents

import com.torvinor.im.RTMessage
import com.ch999.im.model.data.IMSimpleMessageReadStateData
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.chat.view.helper.ChatBaseParamHelperWithHelpers
import com.ch999.imoa.chat.editinfo.GroupNoticeFragment
import com.google.gson.Gson

import app.chat.GroupChatDependencyProxy
import app.chat.RtMessageHandler
import app.chat.common.report
import app.fragment.helper.FragmentHelper2

import org.json.JSONObject

class ChatRTMessageHandler(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider,
    private val messageStateHelper: ReadStateListener,
    private val reloadGroupDetailData: () -> Unit
) : ChatBaseParamHelperWithHelpers(helpers, paramProvider), RtMessageHandler {

    /**
     * Created on the first readCount message and then reused for every element of every later one.
     */
    private val gson by lazy { Gson() }

    /**
     * Read on each access, so the interface always sees the chat's current target uid.
     */
    override val listenerTargetUid: Long?
        get() = targetUid

    override val listenerGroupId: Long?
        get() = groupId

    override fun onRTMessage(msg: RTMessage?) {
        msg ?: return
        // In a group chat a peer RT message (a read count, a group refresh) is handled whatever
        // its sender; otherwise it goes to the inherited handler, which takes the peer's only.
        if (isAnyGroupChat) {
            handleRTMessage(msg, false)
        } else {
            super.onRTMessage(msg)
        }
    }

    /**
     * Missing keys come back from optString as empty strings, so the banner can show blank text.
     * Tapping it opens GroupNoticeFragment with the current group data.
     */
    private fun showBulletin(json: JSONObject) {
        val title = json.optString("contentExtent")
        val dec = json.optString("content")
        report("显示群公告 $title, $dec")
        chatViewHelper?.showHeaderBanner(title, dec) {
            FragmentHelper2.startActivity(
                FragmentHelper2.createIntent(GroupNoticeFragment::class.java.name, null) {
                    GroupChatDependencyProxy.putGroupData(it, groupData)
                }
            )
            true
        }
    }

    /**
     * Commands not named here are ignored.
     */
    override fun handleCommand(cmd: String, json: JSONObject, uiLike: Boolean) {
        when (cmd) {
            "checkInServiceAck" -> handleCheckInAck(json)
            "queueRank" -> handleQueueRank(json)
            "readCount" -> handleReadCount(json)
            "refreshGroupInfo" -> handleRefreshGroupInfo(json)
        }
    }

    override fun handleJsonMessage(json: JSONObject, uiLike: Boolean) {
        // The inherited handling runs first. optBoolean treats a missing or non-boolean needPopup
        // as false, so only messages that flag it show the popup.
        super.handleJsonMessage(json, uiLike)
        if (json.optBoolean("needPopup")) {
            handlePopupBulletin(json)
        }
    }

    private fun handleCheckInAck(json: JSONObject) {
    }

    private fun handleQueueRank(json: JSONObject) {
    }

    private fun handleReadCount(json: JSONObject) {
        // Without a readInfo array nothing is reported and the listener is not called. An empty
        // array still notifies it with an empty list.
        val array = json.optJSONArray("readInfo") ?: return
        val list = ArrayList<IMSimpleMessageReadStateData>()
        for (i in 0 until array.length()) {
            val element = array.getJSONObject(i)
            // Each element is turned back into a string and parsed by Gson, so three objects in
            // readInfo give three read-state items.
            val item = gson.fromJson(element.toString(), IMSimpleMessageReadStateData::class.java)
            list.add(item)
        }
        report("$tag 收到 readInfo 有 ${list.size} 条")
        messageStateHelper.onGroupMessageReadStateChanged(list)
    }


    private fun handleRefreshGroupInfo(json: JSONObject) {
        val arg = json.optString("args")
        // An absent or empty args leaves the group info untouched.
        if (arg.isNullOrEmpty()) return
        // The match is on strings: with group id 1024, args "1024" reloads and "1025" is ignored.
        if (arg == groupId.toString()) {
            report("$tag refreshGroupInfo args=$arg，重新加载群信息")
            reloadGroupDetailData()
        }
    }

    private fun handlePopupBulletin(json: JSONObject) {
        // 弹出群公告提示
        json.optJSONObject("args")?.optJSONObject("extra")?.optJSONObject("bulletinBody")?.let {
            showBulletin(it)
        }
    }

}
