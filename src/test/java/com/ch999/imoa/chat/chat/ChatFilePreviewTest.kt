package com.ch999.imoa.chat.chat

import app.activity.ActivityTracker
import app.chat.di.ChatServiceLocator
import com.ch999.soldalin.SoldalinApplication
import com.ch999.soldalin.view.activity.WebViewActivity
import com.torvinor.bauhinia.db.PeerMessageDB
import com.torvinor.bauhinia.db.message.EBFile
import com.torvinor.bauhinia.db.message.Text
import host.ImHost
import host.fromPeer
import host.openChatWithPeer
import host.sendFromPeer
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.URLEncoder

/** W86: a document a colleague sends in the chat opens in the web page of the address the preview service gives for it. */
@RunWith(RobolectricTestRunner::class)
class ChatFilePreviewTest {
    private val host = ImHost()
    private val app = RuntimeEnvironment.getApplication() as SoldalinApplication
    private var controller: ActivityController<ChatActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        host.shutdown()
    }

    @Test
    fun aFileInTheChatOpensItsPreviewPage() {
        ActivityTracker.activity = null
        host.startSignedIn(app)
        val peer = host.connectPeer()
        val peerUid = host.im.uidOf(host.peer)
        val src = "${host.server.baseUrl}/files/quote.pdf"
        host.sendFromPeer(peer, host.fromPeer("file", Text.MsgBodyBean().apply { extras = EBFile(src, 2048L, "报价单.pdf") }))
        // The chat is opened once the file has come in (the contact list's chat button).
        waitFor { PeerMessageDB.getInstance().getLastMessage(peerUid) }
        controller = host.openChatWithPeer(app)
        val chat = controller!!.get()
        val message = waitFor { chat.chatAdapter; chat.getMsgList().firstOrNull { (it.content as? Text)?.msg_type == "file" } }
        // What the file row does when it is tapped.
        ChatServiceLocator.viewModelFactory.openFile(message)

        val page = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.getStringExtra("url") != null } }
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("${host.server.baseUrl}/preview/onlinePreview?url=" + URLEncoder.encode(src, "UTF-8"), page.getStringExtra("url"))
        peer.close()
    }
}
