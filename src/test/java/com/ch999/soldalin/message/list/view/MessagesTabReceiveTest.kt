package com.ch999.soldalin.message.list.view

import host.ImHost
import host.groupWithPeer
import host.openChatWithPeer
import host.fromPeer
import host.sendFromPeer
import host.onScreen
import host.rowOf
import host.shownTexts
import host.textBody
import host.waitFor
import android.view.View
import com.ch999.soldalin.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.ch999.imoa.chat.chat.ChatActivity
import com.google.gson.JsonObject
import com.torvinor.bauhinia.db.message.Text
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The messages tab of the main screen: a colleague's message that reaches the signed-in user
 * through the IM stand-in shows in the tab as the conversation's last message, under the
 * colleague's name and the time it came; read and answered from the tab, his row keeps no unread count.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesTabReceiveTest {
    private val host = ImHost()

    @After
    fun tearDown() = host.shutdown()

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun aMessageFromAColleagueShowsInTheMessagesTab() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val peer = host.connectPeer()
        val main = host.mainScreen!!.get()
        main.binding.rbMessage.performClick()
        host.sendFromPeer(peer, host.fromPeer("text", textBody("周五交周报")))
        val row = waitFor { rowOf(main.window.decorView, "周五交周报")?.takeIf { "张三" in shownTexts(it) } }
        // Sent just now: shown under today's date, not a day of 1970.
        val today = SimpleDateFormat("MM-dd ", Locale.getDefault()).format(Date())
        assertTrue(shownTexts(row).toString(), shownTexts(row).any { it.startsWith(today) })
        // Read and answered from the tab: his row, with the answer, has no unread count left.
        onScreen(main, waitFor { rowOf(main.window.decorView, "周五交周报")?.takeIf { "1" in shownTexts(it) } }).performClick()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, waitFor { shadowOf(app).nextStartedActivity }).setup()
        waitFor { chat.get().getMsgList().firstOrNull { (it.content as? Text)?.msg_body?.text == "周五交周报" } }
        chat.get().inputPanel!!.etChat.setText("好的")
        chat.get().inputPanel!!.btnSend.performClick()
        peer.next("im")!!
        chat.pause().stop().destroy()
        host.mainScreen!!.pause().resume()
        val answered = waitFor { rowOf(main.window.decorView, "好的") }
        assertFalse(shownTexts(answered).toString(), "1" in shownTexts(answered))
        peer.close()
    }

    /** 全部已读 clears the colleague's unread count in the tab and on the IM server. */
    @Test
    fun markAllReadClearsTheUnreadCount() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val peer = host.connectPeer()
        val main = host.mainScreen!!.get()
        main.binding.rbMessage.performClick()
        host.sendFromPeer(peer, host.fromPeer("text", textBody("明早九点到")))
        waitFor { rowOf(main.window.decorView, "明早九点到")?.takeIf { "1" in shownTexts(it) } }
        main.findViewById<View>(R.id.action_button).performClick()
        waitFor { rowOf(main.window.decorView, "明早九点到")?.takeIf { "1" !in shownTexts(it) } }
        // The IM server was told too: its unread answer after the next sign-in is empty.
        assertTrue(host.im.allReadAt.containsKey(host.im.uidOf(host.me)))
        peer.close()
    }

    /** While the chat with 张三 is open, his message to a group both are in still reaches the tab, as the group's last message. */
    @Test
    fun aGroupMessageFromTheColleagueWhoseChatIsOpenShowsInTheTab() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val group = host.groupWithPeer(900_002, "项目组")
        val peer = host.connectPeer()
        val main = host.mainScreen!!.get()
        main.binding.rbMessage.performClick()
        val chat = host.openChatWithPeer(app)
        val content = Text.newText(Text(3, 1001, "oa", group.id.toString(), group.id, "oa", host.peer.userId, host.im.uidOf(host.peer), "text", textBody("下午开会"), null))
        peer.out.println(JsonObject().apply {
            addProperty("cmd", "group_im"); addProperty("sender", host.im.uidOf(host.peer)); addProperty("receiver", group.id)
            addProperty("msgLocalID", 1); addProperty("content", content.raw)
        })
        waitFor { rowOf(main.window.decorView, "下午开会") }
        chat.pause().stop().destroy()
        peer.close()
    }
}
