package com.ch999.imoa.chat.chat

import android.graphics.Bitmap
import android.net.Uri
import app.activity.ActivityTracker
import com.ch999.soldalin.SoldalinApplication
import com.ch999.upload.library.FileUploader
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.torvinor.bauhinia.db.message.Text
import host.ImHost
import host.fromPeer
import host.openChatWithPeer
import host.sendFromPeer
import host.textBody
import host.waitFor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * Chat: the contact list's chat button opens the one-to-one chat with a colleague (route
 * "imChat"); what is sent there reaches the colleague's own device through the IM stand-in, and
 * the colleague's answer shows in the open chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private lateinit var host: ImHost
    private val app = RuntimeEnvironment.getApplication() as SoldalinApplication
    private var controller: ActivityController<ChatActivity>? = null

    @Before
    fun setUp() {
        host = ImHost()
        // The route starts from the current activity: not one an earlier test left behind.
        ActivityTracker.activity = null
        FileUploader.setBaseUrl(host.server.baseUrl) // the upload server, as the start points it
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        host.shutdown()
    }

    /** Signs in, connects the peer's device and opens the chat with the peer as the contact list does. */
    private fun openChat(): Pair<ChatActivity, ImHost.PeerDevice> {
        host.startSignedIn(app)
        val peer = host.connectPeer()
        controller = host.openChatWithPeer(app)
        val chat = controller!!.get()
        waitFor { chat.chatAdapter }
        return chat to peer
    }

    private fun bodyOf(frame: JsonObject) =
        JsonParser.parseString(frame["content"].asString).asJsonObject["msg_body"].asJsonObject

    @Test
    fun aTextSentInTheChatReachesThePeerAndTheAnswerShows() {
        val (chat, peer) = openChat()
        chat.inputPanel!!.etChat.setText("下午三点开会")
        chat.inputPanel!!.btnSend.performClick()

        val myUid = host.im.uidOf(host.me)
        val received = peer.next("im")!!
        assertEquals(myUid, received["sender"].asLong)
        assertEquals("下午三点开会", bodyOf(received)["text"].asString)

        host.sendFromPeer(peer, host.fromPeer("text", textBody("收到")))
        waitFor { chat.getMsgList().firstOrNull { (it.content as? Text)?.msg_body?.text == "收到" } }
        peer.close()
    }

    @Test
    fun aPictureSentInTheChatIsUploadedAndReachesThePeer() {
        val (chat, peer) = openChat()
        val picture = File(app.cacheDir, "photo.png")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // What the picture menu hands the chat once a picture is picked.
        chat.sendImageMsg(Uri.fromFile(picture), false, false)

        val received = waitFor { peer.next("im", 0) }
        val src = bodyOf(received)["extras"].asJsonObject["src"].asString
        assertArrayEquals(picture.readBytes(), OkHttpClient().newCall(Request.Builder().url(src).build()).execute().body!!.bytes())
        peer.close()
    }
}
