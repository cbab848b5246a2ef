package com.ch999.soldalin.message.list.view

import com.ch999.soldalin.view.activity.MainActivity
import com.google.gson.JsonObject
import com.torvinor.bauhinia.db.message.EBText
import com.torvinor.bauhinia.db.message.Text
import host.ImHost
import host.shownTexts
import host.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * The messages tab of the main screen: a colleague's message that reaches the signed-in user
 * through the IM stand-in shows in the tab as the conversation's last message.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTabReceiveTest {
    private lateinit var host: ImHost
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        host = ImHost()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        host.shutdown()
    }

    @Test
    fun aMessageFromAColleagueShowsInTheMessagesTab() {
        val app = RuntimeEnvironment.getApplication()
        host.signIn(app)
        host.connectIm(app)
        val peer = host.connectPeer()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller!!.get()
        main.binding.rbMessage.performClick()

        val myUid = host.im.uidOf(host.me)
        val peerUid = host.im.uidOf(host.peer)
        val text = Text.newText(
            Text(3, 1001, "oa", host.me.userId, myUid, "oa", host.peer.userId, peerUid, "text",
                Text.MsgBodyBean().apply { this.text = "周五交周报"; extras = EBText("周五交周报") }, null)
        )
        peer.out.println(JsonObject().apply {
            addProperty("cmd", "im"); addProperty("sender", peerUid); addProperty("receiver", myUid)
            addProperty("msgLocalID", 1); addProperty("content", text.raw)
        })
        waitFor { shownTexts(main.window.decorView).takeIf { texts -> texts.any { "周五交周报" in it } } }
        peer.close()
    }
}
