package com.torvinor.bauhinia.db

import android.content.Context
import com.torvinor.bauhinia.db.helper.MessageDatabaseHelper
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.im.IMMessage
import com.torvinor.im.IMService
import com.torvinor.im.PeerMessageObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** A one-to-one message frame from the IM server is stored under its sender and handed to observers. */
@RunWith(RobolectricTestRunner::class)
class IncomingMessageStoreTest {

    @Test
    fun receivedMessageIsStoredAndObserved() {
        val context: Context = RuntimeEnvironment.getApplication()
        MessageDatabaseHelper.getInstance().open(context, File(context.getDir("db", Context.MODE_PRIVATE), "t.db").path)
        PeerMessageDB.getInstance().db = MessageDatabaseHelper.getInstance().database
        PeerMessageHandler.getInstance().uid = 1
        val im = IMService.getInstance()
        im.peerMessageHandler = PeerMessageHandler.getInstance()
        // The service is shared: a chat started by another test leaves its own thread's looper set.
        im.looper = android.os.Looper.getMainLooper()
        val seen = mutableListOf<IMMessage>()
        im.addPeerObserver(object : PeerMessageObserver {
            override fun onPeerMessage(msg: IMMessage, isSyncing: Boolean) { seen.add(msg) }
            override fun onPeerSecretMessage(msg: IMMessage) {}
            override fun onPeerMessageACK(msg: IMMessage) {}
            override fun onPeerMessageFailure(msg: IMMessage) {}
        })

        val body = """{"msg_body":{"text":"hi","extras":{"type":"text","content":"hi"}},"msg_uuid":"u-1"}"""
        val frame = org.json.JSONObject().put("cmd", "im").put("sender", 2).put("receiver", 1)
            .put("timestamp", 1000).put("content", body).toString()
        // The frame arrives split in two chunks, as a socket may deliver it.
        im.handleData(frame.substring(0, 10).toByteArray())
        im.handleData((frame.substring(10) + "\n").toByteArray())
        ShadowLooper.idleMainLooper()

        val stored = PeerMessageDB.getInstance().getLastMessage(2)!!
        assertEquals("u-1", stored.uuid)
        assertTrue(stored.content is Text)
        assertEquals("hi", Text.parserExtras(stored).let { (it as com.torvinor.bauhinia.db.message.EBText).content })
        assertEquals(1, seen.size)
        assertEquals(stored.msgLocalID, seen[0].msgLocalID)
        assertEquals(stored.msgLocalID, PeerMessageDB.getInstance().getMessageByUUID("u-1").msgLocalID)
    }
}
