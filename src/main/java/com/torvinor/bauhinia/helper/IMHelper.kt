/*
 * Sets up per-user message storage and IM handlers when the IM service starts, and updates
 * conversation records through ImFacade. startImService runs the parent start first. It then
 * clears the database handle on every message and conversation DB singleton and opens one database
 * file for the signed-in uid, shared by all of them. Only after that does it mark the facade
 * initialized, store the signature and give the uid to the peer and group handlers. The companion
 * holds a log tag and an offline message list that any caller can read and change.
 */
package com.torvinor.bauhinia.helper

import android.content.Context
import android.util.Log
import com.torvinor.bauhinia.db.CustomerMessageDB
import com.torvinor.bauhinia.db.CustomerMessageHandler
import com.torvinor.bauhinia.db.EPeerMessageDB
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.GroupMessageHandler
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.PeerMessageHandler
import com.torvinor.bauhinia.db.helper.MessageDatabaseHelper
import com.torvinor.bauhinia.db.model.Conversation
import com.torvinor.bauhinia.db.model.ConversationDB
import com.torvinor.bauhinia.entity.IMSignature
import com.torvinor.bauhinia.tools.IMTimeFormat
import com.torvinor.im.IMService
import com.torvinor.im.helper.IIMHelper
import im.bridge.ImFacade
import java.io.File

abstract class IMHelper(context: Context, deviceID: String) : IIMHelper(context, deviceID) {

    /**
     * Builds the file name from the uid inside the app's private "db" directory, so uid 42 opens
     * "gobelieve_42.db" and each account gets its own file; the one handle it opens is then
     * assigned to all five DB singletons.
     */
    private fun openDB(l: Long) {
        val dir = context.getDir("db", Context.MODE_PRIVATE)
        val dbPath = File(dir, String.format("gobelieve_%d.db", l)).path

        val helper = MessageDatabaseHelper.getInstance()
        helper.open(context, dbPath)
        val db = helper.database
        Log.d(IMOA_LOG_TAG, "db version: ${db.version}")

        PeerMessageDB.getInstance().db = db
        EPeerMessageDB.getInstance().db = db
        GroupMessageDB.getInstance().db = db
        CustomerMessageDB.getInstance().db = db
        ConversationDB.getInstance().db = db
    }

    fun changeConversationState(conversation: Conversation): Conversation {
        // Maps state 2 to 0 and state 3 to 1, both in storage and on the object; any other state
        // is left unchanged.
        if (conversation.state == 2) {
            ImFacade.updateConversationStateCompat(conversation.rowid, 0)
            conversation.state = 0
        } else if (conversation.state == 3) {
            ImFacade.updateConversationStateCompat(conversation.rowid, 1)
            conversation.state = 1
        }
        // Runs for every state, so even an unchanged conversation gets the current time written
        // back with its content.
        conversation.lastMsgTime = IMTimeFormat.now()
        ImFacade.updateConversationLastMessageTimeAndContent(conversation)
        return conversation
    }

    override fun exitIM() {
        super.exitIM()
    }

    fun newGroupConversation(groupId: Long): Conversation {
        // Group conversations are always created with the fixed value 3.
        return ImFacade.createNewGroupConversationCompat(groupId, 3)
    }

    fun newPeerConversation(cid: Long, type: Int): Conversation {
        return ImFacade.createNewSingleConversationCompat(cid, type)
    }

    override fun setMessageHandler() {
        val im = IMService.getInstance()

        im.peerMessageHandler = PeerMessageHandler.getInstance()
        im.groupMessageHandler = GroupMessageHandler.getInstance()
        im.customerMessageHandler = CustomerMessageHandler.getInstance()
    }

    override fun startImService(signature: IMSignature) {
        super.startImService(signature)
        // The handles are reset before openDB assigns the new database, so each singleton moves
        // from the previous user's database to the current one's within this call.
        PeerMessageDB.getInstance().db = null
        EPeerMessageDB.getInstance().db = null
        GroupMessageDB.getInstance().db = null
        CustomerMessageDB.getInstance().db = null
        ConversationDB.getInstance().db = null

        openDB(signature.uid)
        ImFacade.setDatabaseInitialized(true)
        ImFacade.updateSignature(signature)

        // Only the peer and group handlers receive the uid here; the customer handler set in
        // setMessageHandler does not.
        PeerMessageHandler.getInstance().uid = signature.uid
        GroupMessageHandler.getInstance().uid = signature.uid
    }

    companion object {
        @JvmField
        var IMOA_LOG_TAG = "IMKIT"
        // 离线消息
        @JvmField
        var offlineMessage = mutableListOf<IMessage>()
    }
}
