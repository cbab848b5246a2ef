/*
 * Lifecycle-bound listener that routes IM service events to a shared message handler while its
 * activity lives. It registers itself with the IMService singleton for five observer kinds in
 * onFinish and removes all five in onDestroy. Peer and group messages go to the same handler, with
 * a flag marking group origin. Acknowledgements, failures, secret messages and group notifications
 * are ignored.
 */
package com.ch999.imoa.helper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.torvinor.im.GroupMessageObserver
import com.torvinor.im.IMMessage
import com.torvinor.im.IMService
import com.torvinor.im.IMServiceObserver
import com.torvinor.im.PeerMessageObserver
import com.torvinor.im.RTMessage
import com.torvinor.im.RTMessageObserver
import com.torvinor.im.SystemMessageObserver
import com.ch999.imoa.chat.common.util.IMGlobalMessageHandler
import com.ch999.lib.helper.BaseLifecycleHelper
import app.chat.common.ErrorReporter

class IMGlobalHelper(val activity: AppCompatActivity) : BaseLifecycleHelper(activity),
    IMServiceObserver, PeerMessageObserver, GroupMessageObserver, SystemMessageObserver,
    RTMessageObserver {

    private val messageHandler = IMGlobalMessageHandler(lifecycleOwner)

    /**
     * The five add calls here must stay matched one-to-one with the remove calls in onDestroy.
     */
    override fun onFinish() {
        super.onFinish()
        IMService.getInstance().apply {
            addObserver(this@IMGlobalHelper)
            addPeerObserver(this@IMGlobalHelper)
            addGroupObserver(this@IMGlobalHelper)
            addSystemObserver(this@IMGlobalHelper)
            addRTObserver(this@IMGlobalHelper)
        }
    }

    /**
     * Connection state changes are only reported, not acted on.
     */
    override fun onConnectState(state: IMService.ConnectState) {
        ErrorReporter.report("onConnectState $state")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        IMService.getInstance().apply {
            removeObserver(this@IMGlobalHelper)
            removePeerObserver(this@IMGlobalHelper)
            removeGroupObserver(this@IMGlobalHelper)
            removeSystemObserver(this@IMGlobalHelper)
            removeRTObserver(this@IMGlobalHelper)
        }
    }

    override fun onGroupMessages(messages: MutableList<IMMessage>?, isSyncing: Boolean) {
        // A null batch is skipped; each message is handled on its own with the batch's syncing
        // flag, and true marks it as a group message.
        messages?.forEach {
            messageHandler.onReceiveIMMessage(it, isSyncing, true)
        }
    }

    override fun onGroupMessageACK(messages: IMMessage?) {}

    override fun onGroupMessageFailure(messages: IMMessage?) {}

    override fun onGroupNotification(s: String?) {}

    override fun onGroupRTMessage(rm: RTMessage?) {
        messageHandler.handleRTMessage(activity, rm, true)
    }

    override fun onPeerMessage(message: IMMessage?, isSyncing: Boolean) {
        messageHandler.onReceiveIMMessage(message, isSyncing, false)
    }

    override fun onPeerSecretMessage(msg: IMMessage?) {}

    override fun onPeerMessageACK(messages: IMMessage?) {}

    override fun onPeerMessageFailure(msg: IMMessage?) {}

    override fun onRTMessage(rm: RTMessage?) {
        messageHandler.handleRTMessage(activity, rm, false)
    }

    override fun onSystemMessage(sm: String?) {
        messageHandler.onSystemMessage(sm)
    }
}
