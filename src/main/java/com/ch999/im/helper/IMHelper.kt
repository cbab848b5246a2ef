/*
 * Connects one activity's lifecycle to the IMService singleton and hands everything it receives to
 * a single IMMessageHelper. On initialize it registers itself as connection, peer, group, system
 * and real-time observer, and on destroy it removes all five registrations. Peer and group
 * messages, system strings and real-time messages each reach the helper, with a flag telling
 * whether they came from a group. Every resume also asks the same helper to sync.
 */
package com.ch999.im.helper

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
import com.ch999.lib.helper.BaseLifecycleHelper
import log.Logger
import message.IMMessageHelper

class IMHelper(val activity: AppCompatActivity) : BaseLifecycleHelper(activity),
    IMServiceObserver,
    PeerMessageObserver,
    GroupMessageObserver,
    SystemMessageObserver,
    RTMessageObserver {

    /**
     * Created at construction, before initialize registers any observer, so every callback below
     * finds it ready.
     */
    private val messageHelper = IMMessageHelper(getContext())

    override fun initialize() {
        super.initialize()
        // Each add here is matched by a remove in onDestroy; adding one without the other leaves
        // the service calling back into a destroyed activity.
        IMService.getInstance().addObserver(this)
        IMService.getInstance().addPeerObserver(this)
        IMService.getInstance().addGroupObserver(this)
        IMService.getInstance().addSystemObserver(this)
        IMService.getInstance().addRTObserver(this)
    }

    fun syncMessages() {
        messageHelper.sync()
    }

    override fun onConnectState(state: IMService.ConnectState?) {
        Logger.log("onConnectState $state")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs after the base onResume, so a sync is requested on every return to the foreground,
        // the first resume after creation included.
        syncMessages()
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removal runs after the base onDestroy and mirrors the five registrations in initialize
        // one for one.
        IMService.getInstance().removeObserver(this);
        IMService.getInstance().removePeerObserver(this);
        IMService.getInstance().removeGroupObserver(this);
        IMService.getInstance().removeSystemObserver(this);
        IMService.getInstance().removeRTObserver(this);
    }

    override fun onPeerMessage(msg: IMMessage?, isSyncing: Boolean) {
        // The third argument false marks a one-to-one message; onGroupMessages passes true to the
        // same method.
        messageHelper.handleMessage(msg, isSyncing, false)
    }

    override fun onPeerMessageACK(msg: IMMessage?) {
    }

    override fun onPeerMessageFailure(msg: IMMessage?) {
    }

    override fun onPeerSecretMessage(msg: IMMessage?) {
    }

    override fun onGroupMessages(msg: MutableList<IMMessage>?, isSyncing: Boolean) {
        // A null list is skipped; each message in a batch is handled on its own, in list order,
        // all with the batch's isSyncing flag.
        msg?.forEach {
            messageHelper.handleMessage(it, isSyncing, true)
        }
    }

    override fun onGroupMessageACK(msg: IMMessage?) {

    }

    override fun onGroupMessageFailure(msg: IMMessage?) {

    }

    override fun onSystemMessage(sm: String?) {
        messageHelper.handleSystemMessage(sm)
    }

    override fun onRTMessage(rt: RTMessage?) {
        // The activity goes along with the message; false here versus true in onGroupRTMessage is
        // the only difference between the two real-time paths.
        messageHelper.handleRTMessage(activity, rt, false)
    }

    override fun onGroupRTMessage(rt: RTMessage?) {
        messageHelper.handleRTMessage(activity, rt, true)
    }

    override fun onGroupNotification(notification: String?) {
    }

}
