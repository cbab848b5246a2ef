package com.ch999.imoa.chat.search.view

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.di.ChatServiceLocator
import app.chat.search.SearchResultAdapter
import com.ch999.lib.helper.fragment.FragmentHelperActivity
import com.ch999.lib.view.searchview.SearchView
import com.ch999.soldalin.R
import com.torvinor.bauhinia.db.GroupMessageDB
import com.torvinor.bauhinia.db.message.Text
import host.ImHost
import host.groupWithPeer
import host.laidOut
import host.openGroupInfo
import host.rowOf
import host.sentToGroup
import host.textBody
import host.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * History search: a group's messages are kept in the signed-in user's message store; the group's
 * search page, opened from the chat info page's 查找聊天记录 row, finds the one message holding the typed word.
 */
@RunWith(RobolectricTestRunner::class)
class SearchMessageFragmentTest {
    private val host = ImHost()

    @After
    fun tearDown() = host.shutdown()

    @Test
    fun typingAWordFindsTheMessageHoldingIt() {
        val app = RuntimeEnvironment.getApplication()
        host.startSignedIn(app)
        val group = host.groupWithPeer(900_002, "项目组")
        GroupMessageDB.getInstance().insertMessages(listOf(host.sentToGroup(group.id, "下午三点开会"), host.sentToGroup(group.id, "周五上线")))

        val info = openGroupInfo(group)
        // The row lies below the first screen: the user scrolls the list to it.
        info.get().findViewById<RecyclerView>(R.id.recyclerView).scrollBy(0, 2000)
        waitFor { rowOf(info.get().window.decorView, "查找聊天记录") }.performClick()
        val controller = Robolectric.buildActivity(FragmentHelperActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        try {
            val activity = controller.get()
            shadowOf(Looper.getMainLooper()).idle()
            activity.findViewById<SearchView>(R.id.searchView).editText.setText("开会")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val list = activity.findViewById<RecyclerView>(R.id.list)
            waitFor { ((list.adapter as? SearchResultAdapter)?.data?.isNotEmpty() == true).takeIf { it } }
            laidOut(list)
            val found = (list.adapter as SearchResultAdapter).data.indices.map {
                list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.textView).text.toString()
            }
            assertEquals(listOf("下午三点开会"), found)
        } finally {
            controller.destroy()
            info.destroy()
        }
    }

    /** A reply of the service bot ("kefu_bot") found in the history names the signed-in user as its sender. */
    @Test
    fun aBotReplyNamesTheSignedInUser() {
        val app = RuntimeEnvironment.getApplication()
        host.signIn(app)
        val reply = host.sentToGroup(1, "您好").apply { (content as Text).from_id = "kefu_bot" }
        val name = TextView(app)
        ChatServiceLocator.messageRenderer.bindSenderInfo(reply, name, null, 0)
        assertEquals(host.me.name, name.text.toString())
    }
}
