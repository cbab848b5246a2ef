package com.ch999.soldalin.chat.conversation.view

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import app.activity.ActivityTracker
import app.chat.di.ChatServiceLocator
import com.ch999.im.model.user.IMUserData
import com.ch999.im.model.user.IMUserDatabase
import com.ch999.soldalin.R
import com.ch999.soldalin.SoldalinApplication
import com.google.gson.JsonParser
import host.ImHost
import host.groupWithPeer
import host.openChatWithPeer
import host.rowOf
import host.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @Test
    fun aMessageForwardedToAStoredConversationReachesThePeer() {
        host.startSignedIn(app)
        val peer = host.connectPeer()
        // A chat with the colleague, where the message to forward is sent first.
        val chat = host.openChatWithPeer(app).also { controllers += it }.get()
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

    /** The IM user table, whose users the screen offers, finds a user by its staff id. */
    @Test
    fun theUserTableFindsAUserByItsStaffId() {
        val dao = IMUserDatabase.getInstance().userDao()
        runBlocking { dao.insert(IMUserData(7, "1001", "张三", null, null, null, null, null)) }
        assertEquals(listOf("张三"), runBlocking { dao.find(listOf(1001L)) }.map { it.userName })
    }

    /** A picked group with no cid yet is looked up by its target id, as the send does. */
    @Test
    fun aGroupIsFoundByItsTargetId() {
        host.startSignedIn(app)
        val group = host.groupWithPeer(900_021, "转发组")
        val info = runBlocking { ChatServiceLocator.userInfoRepository.getUserInfoByTargetName(group.id.toString(), 4) }.getOrThrow()
        assertEquals(group.id to "转发组", info.uid to info.nickName)
    }
}
