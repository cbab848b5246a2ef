package com.torvinor.im

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torvinor.bauhinia.db.IMessage
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import com.torvinor.bauhinia.tools.IMTimeFormat
import okhttp3.OkHttpClient
import okhttp3.Request
import host.ImHost
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ImStandIn
import java.io.PrintWriter
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Chat: the signed-in user's IM client gets its signature from the tenant, connects to the IM
 * stand-in and sends a message as the chat screen does (saved, then handed to IMService); a
 * second signed-in user, on its own device, receives it and answers, and the answer lands in the
 * first user's message store while the first message is marked acknowledged.
 */
@RunWith(RobolectricTestRunner::class)
class ChatExchangeTest {
    private lateinit var host: ImHost

    @Before
    fun setUp() {
        host = ImHost()
    }

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun aMessageReachesThePeerAndTheAnswerComesBack() {
        val app = RuntimeEnvironment.getApplication()
        val me = host.me
        val peer = host.peer
        host.signIn(app)
        host.connectIm(app)

        // The peer's device: its own signature from the tenant, then the long connection.
        val signature = OkHttpClient().newCall(
            Request.Builder().url(host.server.moaUrl("1001") + ImStandIn.API + "/common/getOaSignature/v1")
                .header("Authorization", host.session(peer.telephone)).build()
        ).execute().body!!.string().let { JsonParser.parseString(it).asJsonObject["data"].asJsonObject }
        val socket = Socket("127.0.0.1", signature["goBelievePort"].asInt)
        val frames = LinkedBlockingQueue<JsonObject>()
        thread(isDaemon = true) {
            socket.getInputStream().bufferedReader().forEachLine { frames.add(JsonParser.parseString(it).asJsonObject) }
        }
        val peerOut = PrintWriter(socket.getOutputStream(), true)
        peerOut.println("""{"cmd":"auth","token":"${signature["accessToken"].asString}","sync_key":0}""")

        val myUid = host.im.uidOf(me)
        val peerUid = host.im.uidOf(peer)
        val text = Text.newText(
            Text(3, 1001, "oa", peer.userId, peerUid, "oa", me.userId, myUid, "text",
                Text.MsgBodyBean().apply { this.text = "下午三点开会"; extras = EBText("下午三点开会") }, null)
        )
        val sent = IMessage().apply {
            sender = myUid; receiver = peerUid; timestamp = IMTimeFormat.now(); isOutgoing = true
            setContent(text)
        }
        PeerMessageDB.getInstance().saveMessage(sent)
        IMService.getInstance().sendPeerMessageAsync(IMMessage().apply {
            sender = sent.sender; receiver = sent.receiver; msgLocalID = sent.msgLocalID
            content = sent.content.raw; timestamp = sent.timestamp
        })

        var received: JsonObject? = null
        while (received == null) {
            val frame = frames.poll(10, TimeUnit.SECONDS) ?: break
            if (frame["cmd"].asString == "im") received = frame
        }
        assertEquals(myUid, received!!["sender"].asLong)
        assertEquals("下午三点开会", JsonParser.parseString(received["content"].asString).asJsonObject["msg_body"].asJsonObject["text"].asString)

        val answer = Text.newText(
            Text(3, 1001, "oa", me.userId, myUid, "oa", peer.userId, peerUid, "text",
                Text.MsgBodyBean().apply { this.text = "收到"; extras = EBText("收到") }, null)
        )
        peerOut.println(JsonObject().apply {
            addProperty("cmd", "im"); addProperty("sender", peerUid); addProperty("receiver", myUid)
            addProperty("msgLocalID", 1); addProperty("content", answer.raw)
        })
        waitFor { (PeerMessageDB.getInstance().getLastMessage(peerUid)?.msgLocalID != sent.msgLocalID).takeIf { it } }
        val last = PeerMessageDB.getInstance().getLastMessage(peerUid)
        assertEquals("收到", (last.content as Text).msg_body!!.text)
        assertTrue(PeerMessageDB.getInstance().getMessage(sent.msgLocalID).flags and 2 != 0)
        socket.close()
    }
}
