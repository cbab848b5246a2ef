package com.ch999.soldalin.message.list.view

import com.ch999.soldalin.view.activity.MainActivity
import host.ImHost
import host.fromPeer
import host.sendFromPeer
import host.signInAndConnect
import host.shownTexts
import host.textBody
import host.waitFor
import org.junit.After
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
    private val host = ImHost()
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        host.shutdown()
    }

    @Test
    fun aMessageFromAColleagueShowsInTheMessagesTab() {
        val app = RuntimeEnvironment.getApplication()
        host.signInAndConnect(app)
        val peer = host.connectPeer()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller!!.get()
        main.binding.rbMessage.performClick()
        host.sendFromPeer(peer, host.fromPeer("text", textBody("周五交周报")))
        waitFor { shownTexts(main.window.decorView).takeIf { texts -> texts.any { "周五交周报" in it } } }
        peer.close()
    }
}
