/*
 * Opens group-related screens from a chat activity and feeds the read-state screen's result back
 * into the input box. A launcher registered at construction starts the read-state fragment through
 * MessageReadStateContract. The contract packs the group and message into the intent and, on
 * RESULT_OK, parses a message back out; onMessageResult then quotes the matching list entry and
 * refills the input. In init, group events are wired to GroupEventCallback, which finishes the
 * activity when the group is quit or closed and reloads messages in the third case. Both open
 * methods need group data and stop after a toast when it is missing.
 */
package com.ch999.imoa.chat.chat.view.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.torvinor.bauhinia.db.IMessage
import com.ch999.imoa.chat.chat.ChatParamProvider
import com.ch999.imoa.chat.common.model.data.group.IMGroupData
import com.ch999.imoa.chat.common.model.data.message.IMMessageData
import com.ch999.imoa.chat.common.view.helper.GroupEventHelper
import com.ch999.imoa.chat.info.GroupInfoFragment
import com.ch999.imoa.chat.message.read.GroupMessageReadStateFragment
import chat.ui.ChatComponents
import app.fragment.helper.FragmentHelper2
import app.chat.GroupChatDependencyProxy
import chatmenu.GroupEventListener
import app.keyboard.KeyboardHelper
import app.chat.common.ErrorReporter
import app.res3.ToastHelper

class ChatLauncherHelper(
    helpers: ChatComponents,
    paramProvider: ChatParamProvider,
) : ChatBaseParamHelperWithHelpers(helpers, paramProvider) {

    /**
     * AndroidX requires registerForActivityResult before the activity is STARTED, so the launcher
     * is created as a property during construction, not inside openReadState.
     */
    private val readStateLauncher = activity.registerForActivityResult(MessageReadStateContract()) { result ->
        onMessageResult(result)
    }

    init {
        // The callback holds this helper so group events can reach its activity and
        // refreshMessages.
        GroupEventHelper(
            paramProvider.activity,
            GroupEventCallback(paramProvider, this)
        ).onFinish()
    }

    /**
     * Reads groupData on every access; a null value shows a toast and is returned, so callers can
     * simply bail out with ?: return.
     */
    private val chatGroupData: IMGroupData?
        get() {
            val group = groupData
            if (group == null) {
                ToastHelper.show("获取群聊失败")
            }
            return group
        }

    fun openGroupInfo() {
        val data = chatGroupData ?: return
        FragmentHelper2.startActivity(
            FragmentHelper2.createIntent(
                GroupInfoFragment::class.java.name,
                null,
            ) {
                GroupChatDependencyProxy.putGroupData(it, data)
            }
        )
    }

    private fun onMessageResult(msg: IMMessageData?) {
        msg ?: return
        // When checkCanSendMessage returns false, the result is dropped, so nothing is quoted or
        // typed.
        if (!checkCanSendMessage("当前处在禁言状态，不能发送消息")) {
            return
        }
        // Matched by uuid against the loaded list; if the message isn't loaded, no quote is set,
        // but the waiting text is still filled in.
        val message = messageList.firstOrNull {
            it.uuid == msg.uuid
        }
        if (message != null) {
            messageQuoteHelper.setQuoteMessage(message)
        }
        setInputText(msg.waitSendingText, true)
        KeyboardHelper.showSoftInputDelayed(inputPanel?.etChat, 500L)
    }

    fun openReadState(msg: IMessage) {
        val data = chatGroupData ?: return
        readStateLauncher.launch(MessageReadStateParam(data, msg))
    }

    class MessageReadStateContract : ActivityResultContract<MessageReadStateParam, IMMessageData?>() {
        override fun createIntent(
            context: Context,
            input: MessageReadStateParam,
        ): Intent {
            return FragmentHelper2.createIntent(
                GroupMessageReadStateFragment::class.java.name,
                null,
            ) {
                GroupChatDependencyProxy.putGroupData(it, input.groupData)
                GroupMessageReadStateFragment.putMessage(it, input.message)
            }
        }

        /**
         * Any other result code, such as a cancel, yields null, which onMessageResult ignores.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): IMMessageData? {
            return if (resultCode == Activity.RESULT_OK) {
                GroupMessageReadStateFragment.readMessageData(intent?.extras)
            } else {
                null
            }
        }
    }

    data class MessageReadStateParam(
        val groupData: IMGroupData,
        val message: IMessage,
    )

}

/**
 * Receives group events for one chat screen and holds the helper so it can close its activity or
 * reload its list.
 */
private class GroupEventCallback(
    private val paramProvider: ChatParamProvider,
    private val helper: ChatLauncherHelper,
) : GroupEventListener {

    private val activityName: String
        get() = paramProvider.activity.javaClass.simpleName

    override fun onGroupQuit() {
        // Each report names the activity's simple class name before acting.
        ErrorReporter.report("$activityName 退出群，关闭")
        helper.activity.finish()
    }

    override fun onGroupClosed() {
        ErrorReporter.report("$activityName 群解散，关闭")
        helper.activity.finish()
    }

    /** 30011, which the group's info page posts once it cleared the group's messages. */
    override fun onManagerRemoved() {
        ErrorReporter.report("$activityName 清空群消息，重新加载消息")
        helper.refreshMessages()
    }
}
