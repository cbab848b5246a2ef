package com.ch999.soldalin.chat.conversation.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.ActivityTracker
import com.ch999.imoa.chat.chat.ChatActivity
import com.ch999.soldalin.R
import com.ch999.soldalin.SoldalinApplication
import com.google.gson.JsonParser
import host.ImHost
import host.waitFor
import im.bridge.ImBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The old forward screen: opened with a sent message's local id, it lists the stored
 * conversations; picking the colleague's and sending forwards the message to the colleague's
 * device through the IM stand-in, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class IMChoseConversationActivityTest {
    private lateinit var host: ImHost
    private val app = RuntimeEnvironment.getApplication() as SoldalinApplication
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        host = ImHost()
        ActivityTracker.activity = null
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        host.shutdown()
    }

    /** The row (the list's direct child) showing [text]. */
    private fun rowOf(list: ViewGroup, text: String): View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { hasText(it, text) }

    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun aMessageForwardedToAStoredConversationReachesThePeer() {
        host.signIn(app)
        app.initAfterAgreement()
        host.connectIm(app)
        val peer = host.connectPeer()
        // A chat with the colleague, where the message to forward is sent first.
        ImBridge.postNotice(host.peer.userId)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, waitFor { shadowOf(app).nextStartedActivity })
            .also { controllers += it }.setup().get()
        waitFor { chat.chatAdapter }
        chat.inputPanel!!.etChat.setText("下午三点开会")
        chat.inputPanel!!.btnSend.performClick()
        waitFor { peer.next("im", 0) }
        val sent = waitFor { chat.getMsgList().firstOrNull { it.content?.raw?.contains("下午三点开会") == true } }

        val intent = Intent(app, IMChoseConversationActivity::class.java)
            .putExtra("forwardMessageList", "[${sent.msgLocalID}]")
            .putExtra("conversationType", 1)
            .putExtra("peerUid", host.im.uidOf(host.peer))
        val screen = Robolectric.buildActivity(IMChoseConversationActivity::class.java, intent)
            .also { controllers += it }.setup().get()
        val list = screen.findViewById<ViewGroup>(R.id.rv_conversations)
        waitFor { rowOf(list, host.peer.name) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_send).performClick()

        // The send runs on the main looper: it is idled while waiting.
        val forwarded = waitFor { peer.next("im", 0) }
        assertEquals(host.im.uidOf(host.me), forwarded["sender"].asLong)
        val body = JsonParser.parseString(forwarded["content"].asString).asJsonObject["msg_body"].asJsonObject
        assertEquals("下午三点开会", body["text"].asString)
        waitFor { screen.isFinishing.takeIf { it } }
        peer.close()
    }
}
